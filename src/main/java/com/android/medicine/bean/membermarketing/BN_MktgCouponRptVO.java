/*
 * Gives an automatic-marketing coupon the shape of a coupon statistics list item, so the same list
 * code can show it.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicine.bean.statistics.BN_RptCouponQueryList;

/**
 * 自动营销中的一张优惠券：字段与优惠券统计列表的一项相同，列表直接用它显示。
 */
public class BN_MktgCouponRptVO extends BN_RptCouponQueryList {

    /**
     * Returns the same object, typed as its parent, and makes no copy; a null argument comes back
     * as null.
     */
    public static BN_RptCouponQueryList valueOf(BN_MktgCouponRptVO vo) {
        return vo;
    }
}
