/*
 * Response body with a branch id, name and address plus its coordinates, extending
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店信息（地址及经纬度）
 */
public class BN_BranchBody extends MedicineBaseModelBody {

	private String branchId;
	private String name;
	private String address;
	/**
	 * Latitude and longitude are Strings, so map or distance code must parse them, e.g. "31.23" to
	 * 31.23, after handling null or empty text.
	 */
	private String latitude;
	private String longitude;

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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
