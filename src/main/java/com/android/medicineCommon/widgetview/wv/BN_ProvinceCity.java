/*
 * Carries a region choice as a serializable bean of names and codes. PopCityPickerV4 fills in the
 * province and city names and codes, and the area name.
 */
package com.android.medicineCommon.widgetview.wv;

import java.io.Serializable;
/**
 * The province, city and area picked in a city picker (posted on EventBus to the screen that asked).
 */
public class BN_ProvinceCity implements Serializable {
	/**
	 * Left null when the picker had no province to read.
	 */
	private String provinceName;
	private String provinceCode;
	private String cityName;
	private String cityCode;
	/**
	 * Only a name: no area code is carried.
	 */
	private String areaName;

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
