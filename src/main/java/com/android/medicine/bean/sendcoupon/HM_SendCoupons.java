/*
 * Parameter holder for handing a coupon to other users, set once through the constructor as public
 * fields.
 */
package com.android.medicine.bean.sendcoupon;

import com.android.devModel.HttpParamsModel;

/**
 * 优惠券发放
 */
public class HM_SendCoupons extends HttpParamsModel {
    public String token;
    public String couponId;
    /**
     * The value is passed as one String; the constructor does not split or check it.
     */
    public String userIds;//药店编号

    public HM_SendCoupons(String token, String couponId, String userIds) {
        this.token = token;
        this.couponId = couponId;
        this.userIds = userIds;
    }

    
}
