package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条位置消息(POS)：地址与经纬度
 */
public class BN_LocationJson implements Serializable {

	private String desc;
	/**
	 * Latitude and longitude are strings. Parse them before use, and expect null when absent.
	 */
	private String lat;
	private String lon;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}
}
