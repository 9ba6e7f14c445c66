/*
 * Response body with seven string fields: group name, code and address, province and city names,
 * and latitude and longitude. Every field is stored and returned unchanged, with no validation or
 * conversion.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 机构信息
 */
public class BN_QueryAgencySimpleInfoBody extends MedicineBaseModelBody {

	private String groupName;
	private String groupCode;
	private String groupAddress;
	private String provinceName;
	private String cityName;
	/**
	 * Latitude and longitude are kept as strings, not numbers. A caller needing coordinates must
	 * parse them and handle null or non-numeric text itself.
	 */
	private String latitude;
	private String longitude;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupAddress() {
		return groupAddress;
	}

	public void setGroupAddress(String groupAddress) {
		this.groupAddress = groupAddress;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
