package com.android.medicine.h5.droidpluginapi;

import org.json.JSONObject;

/**
 * What a plugin hands back to the page: a status, a message (text or JSON) and whether the
 * page's callback stays registered for later results.
 */
public class PluginResult {

    public enum Status {
        NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, "");
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message == null ? "" : message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /** {"status":n,"message":"...","keepCallback":b} as the page receives it. */
    public String getJSONString() {
        JSONObject o = new JSONObject();
        try {
            o.put("status", status.ordinal());
            o.put("message", message);
            o.put("keepCallback", keepCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /** The script that delivers this result to the page's callback. */
    public String toCallbackString(String callbackId) {
        String fn = status == Status.OK || status == Status.NO_RESULT ? "callbackSuccess" : "callbackError";
        return "javascript:try{window.DroidPlugin." + fn + "(" + JSONObject.quote(callbackId) + "," + getJSONString() + ");}catch(e){}";
    }
}
