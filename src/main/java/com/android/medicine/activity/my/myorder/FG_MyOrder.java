/*
 * Order menu page: tapping order_rl opens FG_DiscountActivityOrderManagement inside
 * AC_ContainFGBase with a title string. The call carries no Bundle of its own, so that fragment
 * gets no true FROM argument and lists the branch's orders with its search menu.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Intent;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_order)
public class FG_MyOrder extends FG_MedicineBase {

    /** 优惠活动订单管理  **/
    @ViewById(R.id.coupon_activity_ll)
    LinearLayout coupon_activity_ll;

    @Click(R.id.order_rl)
    void orderRlOnclick(){
        //优惠活动订单管理
        Intent it = AC_ContainFGBase.createAnotationIntent(
                getActivity(), FG_DiscountActivityOrderManagement.class.getName(),
                "优惠活动订单管理");
        startActivity(it);
    }
}
