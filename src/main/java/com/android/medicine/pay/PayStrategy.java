/*
 * Base for one payment platform: start a payment, register a result listener, and report whether
 * the platform's app and API are available.
 */
package com.android.medicine.pay;

import android.app.Activity;

public abstract class PayStrategy {

    public abstract void pay(Activity context, String prepareOrderContent, String payId, String orderId);

    public abstract void setPayResultListener(PayResultListener payResultListener);

    public abstract boolean isPlatformAPISupport();

    public abstract boolean isPlatformInstalled();
}
