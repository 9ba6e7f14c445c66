/*
 * Body of the send-coupons reply: the base body fields plus a list of coupon entries whose type
 * lives in the statistics package.
 */
package com.android.medicine.bean.sendcoupon;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SendCouponsBody extends MedicineBaseModelBody {

    /**
     * The element type is written fully qualified, so no import for it is needed in this file.
     */
    private List<com.android.medicine.bean.statistics.BN_RptCouponQueryList> coupons;

    public List<com.android.medicine.bean.statistics.BN_RptCouponQueryList> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<com.android.medicine.bean.statistics.BN_RptCouponQueryList> coupons) {
        this.coupons = coupons;
    }
}
