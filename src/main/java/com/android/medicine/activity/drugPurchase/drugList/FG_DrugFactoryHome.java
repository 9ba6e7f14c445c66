/*
 * Shows one distributor's home page: logo, name, description, an optional notice, a banner
 * carousel and a list of templates, all loaded for the distId passed in the arguments. afterViews
 * wires the scroll view and pull-to-refresh, shows the cart count and starts the first request.
 * Results arrive on the main thread through the event bus: success fills the views through
 * handleData, while an error hides the content and shows a toast. The stored response is what the
 * search, all-products and phone entries read, so those entries warn or do nothing until a load
 * has answered. The cart badge is refreshed again whenever a shopping-count event arrives.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugPurchaseHome.AD_DrugPurchaseTemplte;
import com.android.medicine.activity.drugPurchase.drugsearch.FG_DrugSearch;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.banner.BN_Banner;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryHomeBody;
import com.android.medicine.bean.drugPurchase.drugList.HM_PurchaseFactoryHome;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.ET_PurchaseHome;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.PhoneListView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.probanner.FactoryHomeBannerView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 从供应商进入的供应商商品主页
 */
@EFragment(R.layout.fg_drugfactory_home)
public class FG_DrugFactoryHome extends FG_MedicineBase implements XScrollView.IXScrollViewListener {

    /**
     * These fields are filled by id only after the view exists, so they must not be touched in
     * onCreate.
     */
    @ViewById
    TextView tv_yfzc, tv_ggms, tv_fatory_name, tv_fatory_sppls;
    @ViewById
    RelativeLayout rl_content;
    @ViewById
    TextView search_txt, shoppingCartCountTv;
    @ViewById
    LinearLayout back_layout, ly_qbsp, ly_lxdh, ly_sjgg, ly_bottom;
    @ViewById
    FrameLayout fl_shopcart_total;
    @ViewById
    RelativeLayout rl_search;
    @ViewById
    SketchImageView iv_logo;
    @ViewById
    LinearLayout rl_templet;
    @ViewById
    MyListView lv_templet;
    @ViewById
    XScrollView x_scrollveiw;
    @ViewById
    PullRefreshLayout swipe_container;
    @ViewById
    FrameLayout titleRl;
    @ViewById
    LinearLayout search_top_ll;
    @ViewById
    TextView chat_title;
    @ViewById
    FactoryHomeBannerView rl_banner;
    @ViewById
    ImageView iv_scanner, iv_order, iv_shopcart;
    @ViewById
    View view_line;
    private ActionSheet actionSheet;
    private boolean actionSheetShow = false;

    private Bundle arguments;

    /**
     * Read from the "distId" argument. It stays null if there are no arguments or no such key, and
     * is sent as is with every request, including refreshes.
     */
    private String distId;

    /**
     * Null until the first successful response. The error handler does not clear it, so it can
     * still hold data from an earlier load.
     */
    private BN_FactoryHomeBody bn_factoryHomeBody;

    private DisplayOptions options;

    /**
     * Holds the most recent dialog from showPhoneList; the phone list callbacks dismiss it through
     * this field.
     */
    DialogWidget phoneListDialog;

    private FactoryHomeBannerView.ImageCycleViewListener mAdCycleViewListener = new FactoryHomeBannerView.ImageCycleViewListener() {

        private DisplayOptions options = ImageLoaderUtil.getInstance(getActivity())
                .createNoRoundedOptions(R.drawable.img_goods_default);

        @Override
        public void onImageClick(BN_Banner info, int position, View imageView) {
            rl_banner.pushImageCycle();
            // Hands the tapped banner to the shared banner navigation helper.
            Utils_Constant.homePageBannerForward(getActivity(), info);
        }

        @Override
        public void displayImage(String imageURL, SketchImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, options, SketchImageView.ImageShape.RECT);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the event bus, so the onEventMainThread methods below receive the request
        // results.
        setNeedEventBus(true);
        // Arguments are read once here, and distId is then reused for every later load.
        arguments = getArguments();
        if (arguments != null) {
            distId = arguments.getString("distId");
        }
    }

    @AfterViews
    public void afterViews() {
        options = ImageLoaderUtil.getInstance(getActivity())
                .createNoRoundedOptions(R.drawable.img_goods_default);
        // The scroll view's own pull refresh and load-more are turned off. Refresh comes from
        // swipe_container instead, and onLoadMore does nothing.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_DrugFactoryHome.this.onRefresh();
            }
        });

        refreshShoppingCartNum();
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    private void loadData() {
        Utils_Dialog.showProgressDialog(getActivity());
        // The request is asynchronous and returns nothing here. Its outcome arrives as an
        // ET_PurchaseHome or ET_HttpError event carrying this task id.
        API_PurchaseHome.getFactoryHome(new HM_PurchaseFactoryHome(getTOKEN(), distId), getActivity());
    }


    public void onEventMainThread(ET_PurchaseHome et) {
        Utils_Dialog.dismissProgressDialog();
        // Events with other task ids are ignored apart from closing the progress dialog.
        if (et.taskId == ET_PurchaseHome.TASKID_PURCHASEDRUG_FACTORYHOME) {
            swipe_container.setRefreshing(false);
            // Shows the content again, since an earlier error may have hidden it.
            rl_content.setVisibility(View.VISIBLE);
            bn_factoryHomeBody = (BN_FactoryHomeBody) et.httpResponse;
            handleData((BN_FactoryHomeBody) et.httpResponse);
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_PurchaseHome.TASKID_PURCHASEDRUG_FACTORYHOME) {
            // Hiding the content here is also the signal the search entry checks before opening.
            rl_content.setVisibility(View.GONE);
            swipe_container.setRefreshing(false);
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

    /**
     * Expects body.getDist() to be non-null, because every supplier field below reads from it.
     */
    private void handleData(BN_FactoryHomeBody body) {

        //供应商信息
        ImageLoader.getInstance().displayImage(body.getDist().getLogoUrl(),
                iv_logo, options, SketchImageView.ImageShape.RECT);
        tv_fatory_name.setText(body.getDist().getDistName());
        tv_fatory_sppls.setText(body.getDist().getDesc());

        // The notice section only becomes visible when there is content, and that content is
        // rendered as HTML.
        if (!TextUtils.isEmpty(body.getDist().getContent())) {
            ly_sjgg.setVisibility(View.VISIBLE);
            tv_ggms.setText(Html.fromHtml(body.getDist().getContent()));
        }

        //供应商的banner数据
        if (body.getBanners() != null && body.getBanners().size() > 0) {
            // An empty or null banner list hides the carousel instead of showing an empty one.
            rl_banner.setVisibility(View.VISIBLE);
            rl_banner.setImageResources(body.getBanners(), mAdCycleViewListener);
        } else {
            rl_banner.setVisibility(View.GONE);
        }

        //自定义模版
        AD_DrugPurchaseTemplte ad_drugPurchaseTemplte = new AD_DrugPurchaseTemplte(getActivity(), body.getTemplates());
        // Each load creates a new adapter, replacing the previous template list completely.
        lv_templet.setAdapter(ad_drugPurchaseTemplte);
        ad_drugPurchaseTemplte.notifyDataSetChanged();
    }


    @Click({R.id.back_layout, R.id.rl_search, R.id.fl_shopcart_total, R.id.ly_qbsp, R.id.ly_lxdh, R.id.iv_order})
    void onClick(View v) {
        // Only the ids listed in @Click reach this method, and each case handles one of them.
        switch (v.getId()) {
            case R.id.back_layout:
                getActivity().finish();
                break;
            case R.id.rl_search:

                // GONE here means the last load failed, so bn_factoryHomeBody may not hold valid
                // distributor info; null means no load has answered yet.
                if (rl_content.getVisibility() == View.GONE || bn_factoryHomeBody == null) {
                    ToastUtil.toast(getActivity(), "该商家信息出错，暂不能搜索商品");
                    return;
                }

                Bundle b = new Bundle();
                b.putString("from", "DRUG_FACTORYHOME");
                // The search screen receives the distributor object under "factoryInfo" and the
                // entry point under "from".
                b.putSerializable("factoryInfo", bn_factoryHomeBody.getDist());
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_DrugSearch.class.getName(), "", b);

                startActivity(intent);

                break;
            case R.id.fl_shopcart_total:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_ShoppingCart.class.getName());
                startActivity(intent);
                break;
            case R.id.iv_order:
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName(), "");
                startActivity(it);
                break;
            case R.id.ly_qbsp:
                // Before the first response arrives, a tap does nothing.
                if (bn_factoryHomeBody == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("from", "DRUG_FACTORYHOME");
                // Unlike the search entry there is no visibility check here; bn_factoryHomeBody is
                // only checked for null before it is read.
                bundle.putSerializable("factoryInfo", bn_factoryHomeBody.getDist());
                Intent it1 = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), "", bundle);
                startActivity(it1);
                break;
            case R.id.ly_lxdh:
                if (bn_factoryHomeBody == null) {
                    break;
                }
                // Passes the distributor's mobile string to the phone list, where the user picks
                // the number to dial.
                showPhoneList(bn_factoryHomeBody.getDist().getMobile());

                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the same distId. Both event handlers stop the refresh indicator when the answer
        // comes back.
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 刷新购物车商品总数
     */
    private void refreshShoppingCartNum() {
        // Reads the cart total from ShoppingcartHelper on every call, so the badge always reflects
        // the current cart.
        int count = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        if (count == 0) {
            shoppingCartCountTv.setVisibility(View.GONE);
        } else {
            shoppingCartCountTv.setVisibility(View.VISIBLE);
            // A count of 7 shows "7", while 150 shows "99+" so the badge text stays short. A count
            // of zero hides the badge.
            shoppingCartCountTv.setText(count > 99 ? "99+" : "" + count);
        }
    }

    /**
     * 购物车总数Event会在这里刷新
     *
     * @param et
     */
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        // Only the shopping-count task refreshes the badge; every other task id is ignored.
        switch (et.taskId) {
            case ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT:
                refreshShoppingCartNum();
                break;
        }
    }

    private void showPhoneList(String mobile) {
        // Picking a number dismisses the dialog and then opens the dialer with that number; cancel
        // only dismisses.
        PhoneListView phoneListView = new PhoneListView(getActivity(), new PhoneListView.OnChooseListener() {
            @Override
            public void itemClick(String phone) {
                phoneListDialog.dismiss();
                FG_DrugFactoryHome.operationMobileCall(FG_DrugFactoryHome.this.getActivity(),
                        phone);
            }

            @Override
            public void cancel() {
                phoneListDialog.dismiss();
            }
        }, mobile);
        // The dialog is stored before show() because the list callbacks dismiss it through
        // phoneListDialog.
        phoneListDialog = DialogWidget.getInstance(getActivity(), phoneListView.getView());
        phoneListDialog.show();
    }

    /**
     * 拨打电话 (隐式调用系统电话应用拨打电话)
     */
    private static void operationMobileCall(Context context, String phoneNum) {
        // The number must not be null, or trim() throws. For example "010-1234 " becomes "0101234"
        // and is dialed as "tel:0101234".
        phoneNum = phoneNum.trim();
        if (phoneNum.contains("-")) {
            phoneNum = phoneNum.replace("-", "");
        } else if (phoneNum.contains("?")) {
            phoneNum = phoneNum.replace("?", "");
        }
        try {
            Uri uri = Uri.parse("tel:" + phoneNum);
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call
            // itself.
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
