/*
 * Picks an Alipay or WeChat strategy from the pay type given at construction, then forwards pay
 * and listener calls to it with the stored activity.
 */
package com.android.medicine.pay;

import android.app.Activity;

import com.android.medicine.pay.alipay.AlipayPay;
import com.android.medicine.pay.weixin.WeixinPay;

public class PayContext {

    PayStrategy payStrategy;
    Activity mContext;
    PayType payType;

    public PayContext(Activity mContext, PayType payType) {
        this.mContext = mContext;
        this.payType = payType;
        if (payType == PayType.ALIPAY) {
            payStrategy = new AlipayPay();
        } else if (payType == PayType.WEIXIN) {
            payStrategy = new WeixinPay();
        }
    }

    public void pay(String prepareOrderContent, String payId, String orderId) {
        // payStrategy is null only when payType was null, since both enum values are handled; pay
        // and setPayResultListener then do nothing.
        if (payStrategy != null) {
            payStrategy.pay(mContext, prepareOrderContent, payId, orderId);
        }
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        if (payStrategy != null) {
            payStrategy.setPayResultListener(payResultListener);
        }
    }
}
