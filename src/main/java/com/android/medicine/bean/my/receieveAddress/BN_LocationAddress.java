/*
 * Holds a location: a zone name, a detail address, province, city and county names, and latitude
 * and longitude as doubles. Unlike the other address beans, it is not Serializable.
 */
package com.android.medicine.bean.my.receieveAddress;

public class BN_LocationAddress {

	private String zoneName;
	private String detailAddress;
	private String proviceName;
	private String cityName;
	private String countyName;
	/**
	 * lat and lng are doubles that default to 0.0, so an unset position cannot be told apart from
	 * the point 0, 0.
	 */
	private double lat;
	private double lng;

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public String getProviceName() {
		return proviceName;
	}

	public void setProviceName(String proviceName) {
		this.proviceName = proviceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

}
