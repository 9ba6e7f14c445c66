/*
 * Callback receiving a payment result string and the platform that produced it.
 */
package com.android.medicine.pay;

public interface PayResultListener {

    void payResult(String content, PayType type);
}
