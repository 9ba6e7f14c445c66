/*
 * Reply wrapper pairing the MedicineBaseModel eventType tag with a BN_CouponNotiBody list of the
 * db package's CouponNoti rows.
 */
package com.android.medicineCommon.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 优惠券通知消息的请求结果。
 */
public class BN_CouponNoti extends MedicineBaseModel {

    private BN_CouponNotiBody body;

    public BN_CouponNoti() {
    }

    public BN_CouponNoti(String eventType) {
        super(eventType);
    }

    public BN_CouponNotiBody getBody() {
        return body;
    }

    public void setBody(BN_CouponNotiBody body) {
        this.body = body;
    }
}
