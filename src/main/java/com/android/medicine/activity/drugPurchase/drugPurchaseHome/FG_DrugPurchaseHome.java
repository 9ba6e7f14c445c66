/*
 * Runs the drug purchase home screen. After the views are injected it shows a progress dialog and
 * sends two requests, one for banners and one for index templates. The replies come back as
 * ET_Banner and ET_PurchaseHome events, handled by the onEventMainThread methods. The banner reply
 * fills or hides the banner carousel, and the template reply sets a new supplier adapter on
 * lv_templet. Pull-to-refresh on swipe_container sends both requests again, and four text buttons
 * open other screens.
 */
package com.android.medicine.activity.drugPurchase.drugPurchaseHome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugClassify.FG_ProClassify;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.banner.BN_Banner;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactory;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactoryBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.ET_PurchaseHome;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.probanner.FactoryHomeBannerView;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 药采购首页
 */
@EFragment(R.layout.fg_drug_purchase)
public class FG_DrugPurchaseHome extends FG_MedicineBase implements XScrollView.IXScrollViewListener {

    private Context context;
    /**
     * Replaced by the list from each template reply rather than added to.
     */
    private List<BN_DrugPurchaseFactory> datalist = new ArrayList<BN_DrugPurchaseFactory>();
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    /**
     * A banner tap calls rl_banner.pushImageCycle, then forwards the banner through
     * Utils_Constant.homePageBannerForward. Images load with a rectangular shape and the default
     * goods placeholder.
     */
    private FactoryHomeBannerView.ImageCycleViewListener mAdCycleViewListener = new FactoryHomeBannerView.ImageCycleViewListener() {

        private DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(
                R.drawable.img_goods_default);

        @Override
        public void onImageClick(BN_Banner info, int position, View imageView) {
            rl_banner.pushImageCycle();
            Utils_Constant.homePageBannerForward(getActivity(), info);
        }

        @Override
        public void displayImage(String imageURL, SketchImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, options, SketchImageView.ImageShape.RECT);
        }
    };
    @ViewById
    TextView tv_qbfl;
    @ViewById
    TextView tv_cgd;
    @ViewById
    TextView tv_gwc;
    @ViewById
    TextView tv_sm;
    @ViewById
    PullRefreshLayout swipe_container;
    @ViewById
    XScrollView x_scrollveiw;
    @ViewById
    FactoryHomeBannerView rl_banner;
    @ViewById
    MyListView lv_templet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which comes before afterViews sends requests whose replies the
        // onEventMainThread handlers below receive.
        setNeedEventBus(true);
        context = getActivity();
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle("药采购");
        headViewLayout.setHeadViewEvent(this);
        // The scroll view's own pull refresh and load more are turned off; refresh is driven by
        // swipe_container, which is linked in below.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);

        x_scrollveiw.setPullRefreshLayout(swipe_container);
        // A swipe refresh calls this fragment's onRefresh, the same method the scroll-view
        // listener uses.
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_DrugPurchaseHome.this.onRefresh();
            }
        });
        // Only the template reply handler dismisses this dialog; the banner reply leaves it up.
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    private void loadData() {
        // The banner request carries TASKID_GET_PURCHASE_BANNERS so its reply handler can ignore
        // banner events meant for other screens.
        API_PurchaseHome.banner(getActivity(), new HM_Token(getTOKEN()), ET_Banner.TASKID_GET_PURCHASE_BANNERS);
        API_PurchaseHome.queryIndexTemplate(getActivity(), new HM_Token(getTOKEN()));
    }

    @Override
    public void onRefresh() {
        // Refresh sends both requests again without a progress dialog; the refresh spinner stops
        // when the template reply arrives.
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Click({R.id.tv_qbfl, R.id.tv_cgd, R.id.tv_gwc, R.id.tv_sm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qbfl:
                // Each button opens a fragment by class name inside AC_NoActionBar; classification
                // and orders pass an empty title, and the cart uses the overload without a title.
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ProClassify.class.getName(), "");
                startActivity(intent);
                break;
            case R.id.tv_cgd:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName(), "");
                startActivity(intent);
                break;
            case R.id.tv_gwc:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingCart.class.getName());
                startActivity(intent);
                break;
            case R.id.tv_sm:
                Bundle b = new Bundle();
                // The scan screen gets a "from" extra of "drugPurchaseHome" along with the
                // scan_check title.
                b.putString("from", "drugPurchaseHome");
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.scan_check), b);
                startActivity(intent);
                break;
        }
    }


    public void onEventMainThread(ET_Banner banners) {
        // Banner events with another task id are ignored; a null or empty list hides the carousel,
        // otherwise the list and click listener are handed to it.
        if (banners.taskId == ET_Banner.TASKID_GET_PURCHASE_BANNERS) {
            BN_BannerBody bn_bannerBody = (BN_BannerBody) banners.httpResponse;
            if (bn_bannerBody.getList() == null || bn_bannerBody.getList().size() == 0) {
                rl_banner.setVisibility(View.GONE);
            } else {
                rl_banner.setImageResources(bn_bannerBody.getList(), mAdCycleViewListener);
            }
        }
    }

    public void onEventMainThread(ET_PurchaseHome et_purchaseHome) {
        if (et_purchaseHome.taskId == ET_PurchaseHome.TASKID_GET_INDEXTEMPLTE) {
            // Both the first load and a refresh end here, so the spinner and the dialog are both
            // cleared.
            swipe_container.setRefreshing(false);
            Utils_Dialog.dismissProgressDialog();
            // The reply is cast to BN_DrugPurchaseFactoryBody without a check, so this task id
            // must always carry that body type.
            BN_DrugPurchaseFactoryBody bnDrugPurchaseFactoryBody = (BN_DrugPurchaseFactoryBody) et_purchaseHome.httpResponse;
            datalist = bnDrugPurchaseFactoryBody.getList();
            // A new adapter is built for every reply, so the list is redrawn from the new data.
            AD_DurgPurchaseFactory ad_durgPurchaseFactory = new AD_DurgPurchaseFactory(getActivity());
            ad_durgPurchaseFactory.setDatas(datalist);
            lv_templet.setAdapter(ad_durgPurchaseFactory);
        }
    }

}
