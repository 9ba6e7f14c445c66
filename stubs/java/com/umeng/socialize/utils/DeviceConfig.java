/*
 * Stand-in for Umeng share (com.umeng.socialize), which no reachable registry serves as a jar: the
 * application context, kept once the share SDK is first used (UMShareAPI.get, new ShareAction).
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;

    private DeviceConfig() {
    }

    public static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext();
        }
    }
}
