/*
 * Returns the session data that script needs in one JSON object: token, passport id, mobile number
 * and the app version name from resources. The callback is closed after this reply.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.qw.qzforsaler.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android get token
 */
public class PluginToken extends Plugin {
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		JSONObject object = new JSONObject();
		
		// If a put fails, the fields added before it are still returned.
		try {
			object.put("token", ctx.getTOKEN());
			object.put("passportId", ctx.getAccountID());
			object.put("mobile", ctx.getMobile());
			object.put("version", ctx.getResources().getString(R.string.version_name));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		PluginResult r = new PluginResult(PluginResult.Status.OK, object.toString());
		r.setKeepCallback(false);
		return r;

	}

}
