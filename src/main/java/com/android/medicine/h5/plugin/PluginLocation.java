/*
 * Returns to script the saved store city, read from key "s_store_city" in the "qzspInfo"
 * preferences. The city is wrapped in a location bean, turned into JSON, and sent with the
 * callback closed.
 */
package com.android.medicine.h5.plugin;

import android.support.v4.app.FragmentActivity;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.json.JSONArray;

public class PluginLocation extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {

		FragmentActivity activity = ctx.getActivity();

		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
				activity, "qzspInfo");
		// Falls back to an empty city name when nothing is stored; action and args play no part in
		// the result.
		String locationCity = sharedPreferences.getString("s_store_city", "");

		Util_LocationBean locationBean = new Util_LocationBean();
		locationBean.setCityName(locationCity);

		PluginResult r = new PluginResult(PluginResult.Status.OK,
				new Utils_Json().tojson(locationBean));
		r.setKeepCallback(false);
		return r;

	}

}
