package com.android.medicine.h5.droidpluginapi;

import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.plugin.PluginAndroid2JS;
import com.android.medicine.h5.plugin.PluginApp;
import com.android.medicine.h5.plugin.PluginJson;
import com.android.medicine.h5.plugin.PluginLocation;
import com.android.medicine.h5.plugin.PluginShippingAddress;
import com.android.medicine.h5.plugin.PluginSkipApp;
import com.android.medicine.h5.plugin.PluginToken;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plugins one page can call, by service name. A plugin is made on its first use and kept
 * for the page's life, so a callback it holds stays valid.
 */
public class PluginManager {

    private static final Map<String, Class<? extends Plugin>> SERVICES = new LinkedHashMap<>();

    static {
        SERVICES.put("PluginCommon", PluginAndroid2JS.class);
        SERVICES.put("CallbackFunction", PluginAndroid2JS.class);
        SERVICES.put("PluginApp", PluginApp.class);
        SERVICES.put("PluginToken", PluginToken.class);
        SERVICES.put("PluginLocation", PluginLocation.class);
        SERVICES.put("PluginShippingAddress", PluginShippingAddress.class);
        SERVICES.put("PluginSkipApp", PluginSkipApp.class);
        SERVICES.put("PluginJson", PluginJson.class);
    }

    private final DroidGap ctx;
    private final Map<String, Plugin> plugins = new HashMap<>();

    public PluginManager(DroidGap ctx) {
        this.ctx = ctx;
    }

    /** The plugin registered under this name, or null for an unknown name. */
    public Plugin getPlugin(String service) {
        Plugin plugin = plugins.get(service);
        if (plugin == null) {
            Class<? extends Plugin> c = SERVICES.get(service);
            if (c == null) {
                return null;
            }
            try {
                plugin = c.newInstance();
            } catch (Exception e) {
                return null;
            }
            plugin.setContext(ctx);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /** Runs a page's call; the answer is the result's JSON. */
    public String exec(String service, String action, String callbackId, String jsonArgs) {
        Plugin plugin = getPlugin(service);
        if (plugin == null) {
            return new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION, service).getJSONString();
        }
        JSONArray args;
        try {
            args = new JSONArray(jsonArgs == null || jsonArgs.length() == 0 ? "[]" : jsonArgs);
        } catch (Exception e) {
            return new PluginResult(PluginResult.Status.JSON_EXCEPTION).getJSONString();
        }
        PluginResult r = plugin.execute(action, args, callbackId);
        return r == null ? new PluginResult(PluginResult.Status.NO_RESULT).getJSONString() : r.getJSONString();
    }

    public void onDestroy() {
        for (Plugin p : plugins.values()) {
            p.onDestroy();
            if (EventBus.getDefault().isRegistered(p)) {
                EventBus.getDefault().unregister(p);
            }
        }
    }
}
