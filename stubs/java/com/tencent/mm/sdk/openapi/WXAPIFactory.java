/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves as a jar.
 * There is no WeChat app on this device: the link says WeChat is not installed, and a request sent
 * anyway is not delivered (nothing is paid).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                // This is always false in this stub, while the WeChat SDK checks whether the app
                // is on the device.
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
