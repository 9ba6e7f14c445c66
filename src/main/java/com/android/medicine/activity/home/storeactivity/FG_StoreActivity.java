/*
 * Shows the store's activity menu and opens the page for whichever entry is tapped. After the
 * views are injected, afterViews sets the header title and passes header events back to this
 * fragment. OnClick is bound to all five entries. The coupon entry opens the store coupon list
 * with no arguments. Each of the other four opens the same FG_GoodsActivity page with a bundle
 * holding an integer "type" code and a display "title", so one fragment serves every kind of
 * activity.
 */
package com.android.medicine.activity.home.storeactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeactivity.weishangact.FG_GoodsActivity;
import com.android.medicine.activity.home.storepromotion.FG_StoreCouponList;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_activity)
public class FG_StoreActivity extends FG_MedicineBase {

    @ViewById(R.id.ly_mjhd)
    LinearLayout ly_mjhd;

    @ViewById(R.id.ly_tc)
    LinearLayout ly_tc;

    @ViewById(R.id.ly_qghd)
    LinearLayout ly_qghd;

    @ViewById(R.id.ly_hg)
    LinearLayout ly_hg;

    @ViewById(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.icon_activity));
        headViewLayout.setHeadViewEvent(this);
    }

    /**
     * Every branch builds an intent with AC_NoActionBar.createAnotationIntent from a fragment
     * class name, adding a bundle where one is given, and starts it. The four goods entries differ
     * only in the type code (1, 3, 7 or 4) and the title they put in the bundle.
     */
    @Click({R.id.ly_mjhd, R.id.ly_tc, R.id.ly_qghd, R.id.ly_hg, R.id.ll_coupon})
    public void OnClick(View v) {
        Intent it;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_coupon://优惠券
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreCouponList.class.getName());
                startActivity(it);
                break;
            case R.id.ly_mjhd://满减活动

                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", "满减/赠活动");
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodsActivity.class.getName(), bundle);
                startActivity(it);
                break;
            case R.id.ly_tc://套餐
                bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("title", "套餐");
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodsActivity.class.getName(), bundle);
                startActivity(it);
                break;
            case R.id.ly_qghd://抢购活动
                bundle = new Bundle();
                bundle.putInt("type", 7);
                bundle.putString("title", "抢购活动");
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodsActivity.class.getName(), bundle);
                startActivity(it);
                break;
            case R.id.ly_hg:// 换购
                bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putString("title", "换购");
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_GoodsActivity.class.getName(), bundle);
                startActivity(it);

                break;
            // Only the five ids listed in @Click reach this method, and each has its own case, so
            // the default branch is never taken for them.
            default:
                break;
        }

    }

}
