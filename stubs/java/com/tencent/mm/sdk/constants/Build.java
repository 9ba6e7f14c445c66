/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves as a jar:
 * the lowest API level of the WeChat app that can pay.
 */
package com.tencent.mm.sdk.constants;

public final class Build {
    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private Build() {
    }
}
