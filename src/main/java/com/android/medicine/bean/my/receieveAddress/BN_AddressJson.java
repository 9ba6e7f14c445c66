/*
 * A flatter address record: id, nick, sex, mobile, province, city and county names, village,
 * street address and coordinates, all as strings. Unlike BN_Address it holds names only, with no
 * region codes and no default flag.
 */
package com.android.medicine.bean.my.receieveAddress;

import java.io.Serializable;

public class BN_AddressJson implements Serializable {

	private String id;
	private String nick;
	/**
	 * sex is a string here, so it is stored as received with no fixed set of values.
	 */
	private String sex;
	private String mobile;
	private String provinceName;
	private String cityName;
	private String countyName;
	private String village;
	private String address;
	/**
	 * lng and lat are text. Turning them into numbers needs parsing, and the caller must handle an
	 * empty or null value.
	 */
	private String lng;
	private String lat;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
