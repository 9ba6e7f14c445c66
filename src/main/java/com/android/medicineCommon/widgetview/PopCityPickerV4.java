/*
 * Shows a dialog of two or three side-by-side number pickers and fills them level by level from
 * the region service. The constructor builds the pickers and asks for the top level. Each reply is
 * fetched and parsed in a task handed to HttpUtils.exeBackgroundTask, then posted to the main
 * thread. There, show fills that picker, moves it once to the requested starting name, and asks
 * for the level below. Turning a picker reloads every level beneath it the same way, and the
 * button reads the current choices into a BN_ProvinceCity.
 */
package com.android.medicineCommon.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a province, a city and (with showArea) an area from the platform's regions
 * (branch/info/queryArea: the provinces without a code, the regions under a code with it), starting
 * at the ones given by name; "确定" hands the choice to ShowRegion.getRegion.
 */
public class PopCityPickerV4 extends Dialog {

	/** Told of the region picked. */
	public interface ShowRegion {
		/**
		 * Called after the dialog is dismissed; the province or city fields stay null when their
		 * level had no regions to read.
		 */
		void getRegion(BN_ProvinceCity provinceCity);
	}

	static final String AREA_URL = FinalDataBase.baseUrl_new + "branch/info/queryArea";

	/** One region of the server's reply. */
	static class Region {
		String code;
		String name;
	}

	static class RegionBody {
		int apiStatus;
		/**
		 * Used only when apiStatus is 0 and the list is present; any other reply shows an empty
		 * level.
		 */
		List<Region> list;
	}

	/**
	 * Replies are posted here because show touches the pickers, and views must be changed on the
	 * main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Slot 2 stays null when only two levels are shown, so every access is bounded by levels.
	 */
	private final NumberPicker[] pickers = new NumberPicker[3];
	/**
	 * One region list per level, replaced by show on each reply; a picker's value indexes its
	 * list.
	 */
	@SuppressWarnings("unchecked")
	private final List<Region>[] regions = new List[] { new ArrayList<Region>(), new ArrayList<Region>(),
			new ArrayList<Region>() };
	/**
	 * Names each level starts at; cleared after that level's first fill, so later reloads start at
	 * the top.
	 */
	private final String[] wanted = new String[3];
	private final int levels;

	public PopCityPickerV4(Context context, String provinceName, String cityName, String county, boolean showArea,
			final ShowRegion showRegion) {
		super(context);
		setTitle("选择地区");
		wanted[0] = provinceName;
		wanted[1] = cityName;
		wanted[2] = county;
		levels = showArea ? 3 : 2;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		for (int i = 0; i < levels; i++) {
			final int level = i;
			pickers[i] = new NumberPicker(context);
			pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					loadBelow(level);
				}
			});
			row.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		root.addView(row);
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BN_ProvinceCity picked = new BN_ProvinceCity();
				Region province = selected(0);
				Region city = selected(1);
				Region area = levels > 2 ? selected(2) : null;
				if (province != null) {
					picked.setProvinceName(province.name);
					picked.setProvinceCode(province.code);
				}
				if (city != null) {
					picked.setCityName(city.name);
					picked.setCityCode(city.code);
				}
				if (area != null) {
					// Only the area's name is handed on; no area code is read.
					picked.setAreaName(area.name);
				}
				dismiss();
				if (showRegion != null) {
					showRegion.getRegion(picked);
				}
			}
		});
		root.addView(ok);
		setContentView(root);
		load(0, null);
	}

	private Region selected(int level) {
		List<Region> list = regions[level];
		if (list.isEmpty()) {
			return null;
		}
		// Clamps the value to the list: with 5 regions a value of 7 reads index 4, and an empty
		// level gives null.
		return list.get(Math.min(pickers[level].getValue(), list.size() - 1));
	}

	/** Loads the regions under the one picked at this level into the next level. */
	private void loadBelow(int level) {
		if (level + 1 < levels) {
			Region parent = selected(level);
			// With nothing picked above, the next level is requested without a code.
			load(level + 1, parent == null ? null : parent.code);
		}
	}

	private void load(final int level, final String parentCode) {
		// A failure or a nonzero status still posts an empty list, so that level is cleared rather
		// than left showing old regions.
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				List<Region> list = new ArrayList<Region>();
				try {
					Map<String, String> params = new HashMap<String, String>();
					if (parentCode != null) {
						params.put("code", parentCode);
					}
					RegionBody body = new Gson().fromJson(
							HttpUtils.getInstance().request(HttpUtils.METHOD_GET, AREA_URL, params), RegionBody.class);
					if (body != null && body.apiStatus == 0 && body.list != null) {
						list = body.list;
					}
				} catch (Exception e) {
					DebugLog.w("PopCityPickerV4", "regions not loaded: " + e);
				}
				final List<Region> loaded = list;
				handler.post(new Runnable() {
					@Override
					public void run() {
						show(level, loaded);
					}
				});
			}
		});
	}

	private void show(int level, List<Region> list) {
		regions[level] = list;
		NumberPicker picker = pickers[level];
		// At least one slot, so an empty level shows a single blank entry instead of an empty
		// range.
		String[] names = new String[Math.max(1, list.size())];
		names[0] = "";
		int at = 0;
		for (int i = 0; i < list.size(); i++) {
			names[i] = list.get(i).name;
			// If several names match, the last one wins.
			if (names[i] != null && names[i].equals(wanted[level])) {
				at = i;
			}
		}
		// Clearing the old names first keeps the picker from reading the previous array while its
		// range changes to the new length.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
		picker.setValue(at);
		wanted[level] = null;
		// Cascades: filling the provinces reloads the cities, which in turn reloads the areas.
		loadBelow(level);
	}
}
