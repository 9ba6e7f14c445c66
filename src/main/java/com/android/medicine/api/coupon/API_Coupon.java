/*
 * Sends two coupon requests: a GET for the products a coupon applies to, and a POST_KEY_VALUE that
 * completes a coupon order. Each is dispatched as an HM_HttpTask through the HttpFactory task
 * interface. Both take the task id from the caller and place it in the event object with an empty
 * body to be filled.
 */
package com.android.medicine.api.coupon;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.coupon.BN_CouponProductSuitableBody;
import com.android.medicine.bean.coupon.ET_CouponDetail;
import com.android.medicine.bean.coupon.ET_CouponProductSuitable;
import com.android.medicine.bean.coupon.HM_CouponOrder;
import com.android.medicine.bean.coupon.HM_CouponProductSuitable;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Coupon {

    /**
     * 优惠券-优惠券适用商品
     *
     * @param paramsModel
     */
    public static void couponProductSuitable(Context context, HM_CouponProductSuitable paramsModel, int taskId) {
        // Both boolean arguments are false here, unlike the auth and QR-code calls, which pass
        // true first.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "coupon/product/suitable", paramsModel, false, false,
                        new ET_CouponProductSuitable(taskId, new BN_CouponProductSuitableBody()), null, null, null));
    }

    /**
     * 优惠券-核券
     *
     * @param paramsModel
     */
    public static void couponOrderComplete(Context context, HM_CouponOrder paramsModel, int taskId) {
        // The reply is read only into MedicineBaseModelBody and carries the caller's taskId inside
        // an ET_CouponDetail.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "coupon/order/complete", paramsModel, false, false,
                        new ET_CouponDetail(taskId, new MedicineBaseModelBody()), null, null, null));
    }
}
