/*
 * Hosts the purchase-order screen: a tab strip over a pager of order pages, a default delivery
 * address line, and shortcuts to the address, collection and refund screens. Tab titles come from
 * a string-array resource in onCreate, which runs before afterViews builds the adapter from them.
 * Each onResume requests the default address. The reply and any address-selection event both
 * arrive on the event bus and overwrite the same address text, so whichever event comes later
 * decides what is shown.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.refund.FG_RefundList;
import com.android.medicine.activity.my.drugpurchasemessage.FG_PurchaseMessage;
import com.android.medicine.activity.my.mydrugcollection.FG_MyDrugsCollection;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.purchasemessage.ET_PurchaseMessage;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddressDetail;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_mypurchaseorder)
public class FG_MyPurchaseOrder extends FG_MedicineBase {

    /**
     * Built in afterViews and given its titles before it is attached to the pager.
     */
    AD_MyPurchaseOrder ad_myPurchaseOrder;
    private String[] arrays_title;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;// 自定义的头部

    @ViewById
    ViewPager tab1ViewPager;

    @ViewById
    ImageView iv_ad_line;

    @ViewById
    PagerSlidingTab title_indicator;

    private FragmentActivity context;
    @ViewById
    TextView tv_address;
    @ViewById
    TextView tv_wdsc;
    @ViewById
    TextView tv_tksh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into event bus delivery, which the two onEventMainThread handlers below depend on.
        setNeedEventBus(true);
        context = getActivity();
        // Loaded here so the titles are ready when afterViews builds the adapter.
        arrays_title = context.getResources().getStringArray(R.array.my_purchase_order);// 标题数组
    }

    @AfterViews
    public void afterViews() {
        // 设置头部
        headViewLayout.setTitle("我的采购单");
        headViewLayout.setHeadViewEvent(this);
        ad_myPurchaseOrder = new AD_MyPurchaseOrder(getActivity(), getChildFragmentManager());
        if (ad_myPurchaseOrder != null) {
            // Titles must be set before setAdapter, because the pager immediately asks the adapter
            // for its count and pages.
            ad_myPurchaseOrder.setTitles(arrays_title);
            tab1ViewPager.setAdapter(ad_myPurchaseOrder);
            ad_myPurchaseOrder.notifyDataSetChanged();
            // The indicator is bound only after the pager has its adapter, so it can read the page
            // titles.
            title_indicator.setViewPager(tab1ViewPager);

            final float density = getResources().getDisplayMetrics().density;

            title_indicator.setTabSelectedTextColorResource(com.qw.qzforsaler.R.color.color_01);
            title_indicator.setIndicatorColorResource(com.qw.qzforsaler.R.color.color_01);
            title_indicator.setTextColor(getResources().getColor(R.color.color_08));
            title_indicator.setTypeface(null, Typeface.NORMAL);
            // The size is in pixels scaled by density: on a 2.0-density screen, 14 becomes 28.
            title_indicator.setTextSize((int) (14 * density));

            // All three callbacks are empty, so page changes trigger no extra work here.
            title_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 查询默认收货地址
        API_My.queryDefaultAddress(getActivity(), new HM_Token(getTOKEN()));
    }

    @Click({R.id.ly_address, R.id.tv_wdsc, R.id.tv_tksh})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ly_address:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PurchaseMessage.class.getName());
                startActivity(intent);
                break;
            case R.id.tv_wdsc:
                // The collection and refund screens are opened with an extra empty-string
                // argument, unlike the address screen.
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyDrugsCollection.class.getName(), "");
                startActivity(intent);
                break;
            case R.id.tv_tksh:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_RefundList.class.getName(), "");
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ET_QueryAddressDetail et) {
        // Events of this type with any other task id are ignored.
        if (et.taskId == ET_QueryAddressDetail.TASKID_QUERYDEFALUT) {
            Utils_Dialog.dismissProgressDialog();
            BN_Address bn_address = (BN_Address) et.httpResponse;
            // Province, city, district and street parts are joined with no separator.
            tv_address.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName()
                    + bn_address.getReceiverDistName() + bn_address.getReceiverAddr());
        }
    }

    public void onEventMainThread(ET_PurchaseMessage et) {
        // Shows the address carried by the event directly, without a new request.
        if (et.taskId == ET_PurchaseMessage.TASKID_SELECTADDRESS) {
            Utils_Dialog.dismissProgressDialog();
            BN_Address bn_address = et.bn_address;
            tv_address.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName()
                    + bn_address.getReceiverDistName() + bn_address.getReceiverAddr());
        }
    }

}
