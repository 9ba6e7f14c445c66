/*
 * Shows coupons as IV_PickCoupon rows and marks at most one row as selected: the one at
 * selectedPos.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;

/**
 * 优惠券列表
 */
public class AD_StoreCouponList extends AD_MedicineBase<BN_RptCouponQueryList> {

    private Context mContext;
    /**
     * -1 means no row is selected, because no position equals it. Changing this value does not
     * redraw rows; each row reflects it on its next getView.
     */
    private int selectedPos = -1;
    private boolean fromMemberMarketing = false;

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public AD_StoreCouponList(Context context) {
        super(context);
        mContext = context;
    }

    public AD_StoreCouponList(Context context, boolean fromMemberMarketing) {
        super(context);
        mContext = context;
        // Passed to each new row when it is built. Recycled rows keep the value they were built
        // with, which is the same for the whole adapter.
        this.fromMemberMarketing = fromMemberMarketing;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PickCoupon iv_discount;
        if (convertView == null) {
            iv_discount = IV_PickCoupon_.build(mContext, fromMemberMarketing);
        } else {
            iv_discount = (IV_PickCoupon) convertView;
        }

        // Every row is rebound with its own selected flag, so a recycled row that was selected
        // gets cleared.
        iv_discount.bind((BN_RptCouponQueryList) getItem(position), position == selectedPos);
        return iv_discount;
    }
}
