/*
 * Payment platforms, each with a numeric code returned by value().
 */
package com.android.medicine.pay;

public enum  PayType {

    ALIPAY(1),
    WEIXIN(2);

    private int value = 0;

    PayType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
