package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

/**
 * The page registers a callback here (service "PluginCommon"); the app then sends it commands
 * (a code such as "3003" share, "3007" font size, "17" submit exam) through that callback.
 */
public class PluginAndroid2JS extends Plugin {

    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        this.callbackId = callbackId;
        PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
        r.setKeepCallback(true);
        return r;
    }

    /** Sends a command code to the page; nothing happens before the page registered. */
    public void invokeJsFromAndroid(String type) {
        if (callbackId == null) {
            return;
        }
        PluginResult r = new PluginResult(PluginResult.Status.OK, type);
        r.setKeepCallback(true);
        success(r, callbackId);
    }

    public void refreshSlowDiseaseFromAndroid() {
        invokeJsFromAndroid(PluginParams.H5_ADD_SLOW_DISEASE + "");
    }
}
