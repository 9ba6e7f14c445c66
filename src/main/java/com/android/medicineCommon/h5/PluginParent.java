package com.android.medicineCommon.h5;

/**
 * Common parent of the H5 plugin constant holders (PluginParams): the name under which a page
 * reaches the plugins from JavaScript.
 */
public class PluginParent {
    /** window.&lt;name&gt; in the page: exec(service, action, callbackId, argsJson) */
    public static final String JS_BRIDGE_NAME = "myInterfaceName";
}
