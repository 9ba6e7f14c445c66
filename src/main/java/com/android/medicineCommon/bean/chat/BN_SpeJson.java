package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条语音消息(SPE)：语音文件地址与时长(秒)。
 */
public class BN_SpeJson implements Serializable {

	private String speUrl;
	/**
	 * Whole seconds as an int, and 0 when the JSON omits it.
	 */
	private int duration;

	public String getSpeUrl() {
		return speUrl;
	}

	public void setSpeUrl(String speUrl) {
		this.speUrl = speUrl;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

}
