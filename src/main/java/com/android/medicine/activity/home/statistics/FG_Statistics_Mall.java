/*
 * Menu of mall statistics screens. Each tapped row opens its screen, some in a container with an
 * action bar and a title, others without one. The order, goods-sales and coupon rows also record a
 * click event through Utils_Data.clickData. The store type is read from getInitBranch once the
 * views are bound and is passed to the coupon tabs. It also decides whether the
 * interactive-statistics click is recorded.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.interactiveCount.FG_Interactive_Count;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 购物街统计
 */
@EFragment(R.layout.fg_statistics_mall)
public class FG_Statistics_Mall extends FG_MedicineBase {

    @ViewById(R.id.ly_jygk)
    LinearLayout ly_jygk;//经营概况
    @ViewById(R.id.ll_product)
    LinearLayout ll_product;//产品统计
    @ViewById(R.id.ll_order)
    LinearLayout ll_order;//订单统计
    @ViewById(R.id.ll_goods_sell)
    LinearLayout ll_goods_sell;
    @ViewById(R.id.ll_interactive_count)
    LinearLayout ll_interactive_count;
    @ViewById(R.id.ll_coupon)
    LinearLayout ll_coupon;
    /**
     * Header showing the statistics title; setHeadViewEvent hands this fragment to it for its
     * header events.
     */
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    /**
     * Preferences store named "marketing_statistics", created in afterViews.
     */
    Utils_SharedPreferences sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.statistics));
        headViewLayout.setHeadViewEvent(this);
        sp = new Utils_SharedPreferences(getActivity(),"marketing_statistics");
        // Replaces the default store type with the branch value once the views are bound; clicks
        // can only arrive after this.
        mStoreType = getInitBranch();

    }
    /**
     * Store type: 1 until afterViews runs.
     */
    private int mStoreType = 1;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Click({R.id.ll_interactive_count,R.id.ly_jygk, R.id.ll_product, R.id.ll_order, R.id.ll_goods_sell,R.id.ll_coupon})
    void click(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.ll_product:
                // Product statistics and interactive statistics open in a container that shows a
                // title; the other rows open without an action bar.
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductStatistics.class.getName(), getString(R.string.product_statistics));
                startActivity(it);
                break;
            case R.id.ly_jygk:
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OperatingProfile.class.getName());
                startActivity(it);
                break;
            case R.id.ll_order:
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderStatistical.class.getName());
                startActivity(it);
                // The click is recorded after the screen is started, with the event key for order
                // statistics.
                Utils_Data.clickData(getContext(),ZhuGeIOStatistics.s_tj_ddtj,true);
                break;
            case R.id.ll_goods_sell:
                it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_GoodSaleStatistic.class.getName());
                startActivity(it);
                Utils_Data.clickData(getContext(),ZhuGeIOStatistics.s_tj_spxstj,true);
                break;
            case R.id.ll_coupon:
                Bundle b=new Bundle();
                // The coupon tabs receive the store type under the "mStoreType" key.
                b.putInt("mStoreType",mStoreType);
                it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_CouponTabs.class.getName(),getString(R.string.discount_statistics_new),b);
                startActivity(it);
                Utils_Data.clickData(getContext(),ZhuGeIOStatistics.s_tj_yhqtj,true);
                break;
                case R.id.ll_interactive_count:
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Interactive_Count.class.getName(), getString(R.string.tv_interactive_statistics));
                startActivity(it);
                // The interactive-statistics click is recorded only when the store type is 3.
                if (mStoreType==3) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tj_hdtj, true);

                }
                break;

            default:
                break;
        }
    }

}
