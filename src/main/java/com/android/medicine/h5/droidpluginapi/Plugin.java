package com.android.medicine.h5.droidpluginapi;

import android.content.Intent;

import com.android.medicine.h5.droidplugin.DroidGap;

import org.json.JSONArray;

/**
 * A native service that a web page calls by name (see DroidGap's bridge). ctx is the page that
 * hosts it.
 */
public abstract class Plugin {

    public DroidGap ctx;

    public void setContext(DroidGap ctx) {
        this.ctx = ctx;
    }

    /** Runs the action; the returned result goes back to the page at once. */
    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    /** Results the page receives later (after an activity result, an event...). */
    public void success(PluginResult result, String callbackId) {
        if (ctx != null) {
            ctx.sendJavascript(result.toCallbackString(callbackId));
        }
    }

    public void error(PluginResult result, String callbackId) {
        success(result, callbackId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onDestroy() {
    }
}
