/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves as a jar:
 * a request sent to the WeChat app.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
