/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no reachable registry serves.
 * No payment service can be reached, so every payment answers unpaid: the user left the pay
 * screen (resultStatus 6001). Only a test's own call to setPaidForTest(true) makes it answer paid
 * (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTest;
    private static volatile String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether the following payments answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The order string of the latest pay call, or null. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * Pays the order (blocking) and returns the answer as
     * resultStatus={CODE};memo={TEXT};result={DETAILS}.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored and no loading screen shows, unlike Alipay's SDK, where it
        // controls one.
        lastOrderInfo = orderInfo;
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public String getVersion() {
        return "stand-in";
    }
}
