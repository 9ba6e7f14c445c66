/*
 * Stand-in for Umeng push (com.umeng.message), which no reachable registry serves as a jar: reports
 * what became of a push message. Umeng's servers can't be reached, so a report goes nowhere.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg, boolean sendAtOnce) {
    }
}
