/*
 * Response body for a store coupon query, keeping the coupons as statistics coupon entries plus a
 * group id, each with a getter and setter.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_StoreCouponQueryBody extends MedicineBaseModelBody {
    /**
     * Declared as ArrayList rather than List, so setCoupons accepts only that concrete type.
     */
    private ArrayList<BN_RptCouponQueryList> coupons;
    /**
     * 集团id
     */
    private String groupId;

    public ArrayList<BN_RptCouponQueryList> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<BN_RptCouponQueryList> coupons) {
        this.coupons = coupons;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
