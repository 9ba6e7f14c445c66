/*
 * One receiver address as a response body. It holds the receiver's name, gender and phone;
 * province, city and district each as a code plus a display name; a village and a street address;
 * coordinates; and a default flag. The accessors store and return each value unchanged, so keeping
 * a code and its name consistent is up to whoever sets them.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_Address extends MedicineBaseModelBody {

	private String id;
	private String receiver;
	/**
	 * receiverGender is a string, unlike the int sex in BN_CustomerData.
	 */
	private String receiverGender;
	private String receiverTel;
	/**
	 * Each region level comes in two fields, for example receiverProvince and
	 * receiverProvinceName. Setting one does not update the other.
	 */
	private String receiverProvince;
	private String receiverProvinceName;
	private String receiverCity;
	private String receiverCityName;
	private String receiverDist;
	private String receiverDistName;
	private String receiverVillage;
	private String receiverAddr;
	/**
	 * Longitude and latitude are strings here, while BN_LocationAddress keeps them as doubles.
	 * Moving between the two needs parsing, for example "121.47" to 121.47.
	 */
	private String receiverLng;
	private String receiverLat;
	/**
	 * falgDefault reads false when never set. It is tracked per object only, with nothing here
	 * relating it to other addresses.
	 */
	private boolean falgDefault;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiverGender() {
		return receiverGender;
	}

	public void setReceiverGender(String receiverGender) {
		this.receiverGender = receiverGender;
	}

	public String getReceiverTel() {
		return receiverTel;
	}

	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}

	public String getReceiverProvince() {
		return receiverProvince;
	}

	public void setReceiverProvince(String receiverProvince) {
		this.receiverProvince = receiverProvince;
	}

	public String getReceiverProvinceName() {
		return receiverProvinceName;
	}

	public void setReceiverProvinceName(String receiverProvinceName) {
		this.receiverProvinceName = receiverProvinceName;
	}

	public String getReceiverCity() {
		return receiverCity;
	}

	public void setReceiverCity(String receiverCity) {
		this.receiverCity = receiverCity;
	}

	public String getReceiverCityName() {
		return receiverCityName;
	}

	public void setReceiverCityName(String receiverCityName) {
		this.receiverCityName = receiverCityName;
	}

	public String getReceiverDist() {
		return receiverDist;
	}

	public void setReceiverDist(String receiverDist) {
		this.receiverDist = receiverDist;
	}

	public String getReceiverDistName() {
		return receiverDistName;
	}

	public void setReceiverDistName(String receiverDistName) {
		this.receiverDistName = receiverDistName;
	}

	public String getReceiverVillage() {
		return receiverVillage;
	}

	public void setReceiverVillage(String receiverVillage) {
		this.receiverVillage = receiverVillage;
	}

	public String getReceiverAddr() {
		return receiverAddr;
	}

	public void setReceiverAddr(String receiverAddr) {
		this.receiverAddr = receiverAddr;
	}

	public String getReceiverLng() {
		return receiverLng;
	}

	public void setReceiverLng(String receiverLng) {
		this.receiverLng = receiverLng;
	}

	public String getReceiverLat() {
		return receiverLat;
	}

	public void setReceiverLat(String receiverLat) {
		this.receiverLat = receiverLat;
	}

	public boolean isFalgDefault() {
		return falgDefault;
	}

	public void setFalgDefault(boolean falgDefault) {
		this.falgDefault = falgDefault;
	}

}
