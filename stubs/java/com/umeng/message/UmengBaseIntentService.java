/*
 * Stand-in for Umeng push (com.umeng.message), which no reachable registry serves as a jar: the
 * service that receives a push message. No push server can be reached, so only an intent sent to
 * the service (extra "body": the message JSON) brings a message; it goes to onMessage on the
 * service's worker thread.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
