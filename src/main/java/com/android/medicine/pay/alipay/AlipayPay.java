/*
 * Runs the Alipay SDK payment on a new background thread and hands the raw result, joined to the
 * pay id, to the registered listener on that same thread.
 */
package com.android.medicine.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayStrategy;
import com.android.medicine.pay.PayType;

public class AlipayPay extends PayStrategy {

    PayResultListener payResultListener;

    @Override
    public void pay(final Activity mContext, final String prepareOrderContent, final String payId, final String orderId) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(prepareOrderContent, true);

                // The listener is read only once payment returns, so one set after pay() starts
                // still receives the result; result and payId are joined by the _#QZSP#_
                // separator.
                if (payResultListener != null) {
                    payResultListener.payResult(result + "_#QZSP#_" + payId, PayType.ALIPAY);
                }
            }
        };

        // PayTask.pay blocks until the user finishes paying, so it must not run on the UI thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    @Override
    public boolean isPlatformAPISupport() {
        return true;
    }

    @Override
    public boolean isPlatformInstalled() {
        return true;
    }
}
