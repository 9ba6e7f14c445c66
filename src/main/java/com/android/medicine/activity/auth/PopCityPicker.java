/*
 * Lets the user choose a province and then a city in two dialogs. show lists the provinces; a
 * choice registers the picker on the default EventBus and asks the server for that province's
 * cities, tagged EVENT_CITY. onEventMainThread takes the tagged reply, unregisters, and lists the
 * cities; picking one posts a BN_ProvinceCity with both names and codes. provinceNames and
 * provinceCodes are read at the same index, so they must have the same order and length.
 */
package com.android.medicine.activity.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBodyData;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 省市选择：先选省（给出的省名与编码），再从服务器取这个省的市（branch/info/queryArea）选市；
 * 选好后把 BN_ProvinceCity 发到 EventBus，交给打开它的页面。
 */
public class PopCityPicker {

	/**
	 * Tag that tells this picker's city reply apart from other BN_QueryAreaAgency events on the
	 * bus.
	 */
	private static final String EVENT_CITY = "PopCityPicker_city";
	private final Activity activity;
	private final String[] provinceNames;
	private final String[] provinceCodes;
	private String provinceName;
	private String provinceCode;
	private String cityName;

	public PopCityPicker(Activity activity, String[] provinceNames, String[] provinceCodes, String provinceName, String cityName) {
		this.activity = activity;
		// Null arrays become empty, so show then lists no provinces instead of failing.
		this.provinceNames = provinceNames == null ? new String[0] : provinceNames;
		this.provinceCodes = provinceCodes == null ? new String[0] : provinceCodes;
		this.provinceName = provinceName;
		this.cityName = cityName;
	}

	public void show() {
		// -1 preselects no row; if a name appears twice, the last match wins.
		int checked = -1;
		for (int i = 0; i < provinceNames.length; i++) {
			if (provinceNames[i].equals(provinceName)) {
				checked = i;
			}
		}
		new AlertDialog.Builder(activity).setTitle("选择省份")
				.setSingleChoiceItems(provinceNames, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						provinceName = provinceNames[which];
						provinceCode = provinceCodes[which];
						// EventBus throws when an object registers twice, so a repeated choice
						// checks first.
						if (!EventBus.getDefault().isRegistered(PopCityPicker.this)) {
							EventBus.getDefault().register(PopCityPicker.this);
						}
						API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(provinceCode), true, EVENT_CITY);
					}
				}).show();
	}

	public void onEventMainThread(BN_QueryAreaAgency result) {
		if (!EVENT_CITY.equals(result.getEventType())) {
			return;
		}
		// Unregistered on the first tagged reply, even a failed one; a new city list needs a new
		// province choice.
		EventBus.getDefault().unregister(this);
		// A failed reply or an empty body ends the flow with no city dialog.
		if (result.getResultCode() != MedicineBaseModel.RESULT_OK || result.getBody() == null || result.getBody().getList() == null) {
			return;
		}
		final List<BN_QueryAreaAgencyBodyData> cities = result.getBody().getList();
		String[] names = new String[cities.size()];
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = cities.get(i).getName();
			if (names[i].equals(cityName)) {
				checked = i;
			}
		}
		new AlertDialog.Builder(activity).setTitle("选择城市")
				.setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cityName = cities.get(which).getName();
						BN_ProvinceCity pc = new BN_ProvinceCity();
						pc.setProvinceName(provinceName);
						pc.setProvinceCode(provinceCode);
						pc.setCityName(cityName);
						pc.setCityCode(cities.get(which).getCode());
						// Posted to every subscriber of BN_ProvinceCity on the default bus, not to
						// one screen.
						EventBus.getDefault().post(pc);
					}
				}).show();
	}
}
