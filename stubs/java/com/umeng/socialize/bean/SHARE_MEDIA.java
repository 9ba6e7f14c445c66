/*
 * Stand-in for Umeng share (com.umeng.socialize), which no reachable registry serves as a jar: the
 * places a share can go.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE
}
