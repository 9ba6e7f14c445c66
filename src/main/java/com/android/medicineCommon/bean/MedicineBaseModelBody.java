package com.android.medicineCommon.bean;

import java.io.Serializable;

/**
 * The common part of every server reply: apiStatus 0 is success, otherwise apiMessage tells why.
 * Replies are parsed with Gson into a subclass that holds the rest of the reply's fields.
 */
public class MedicineBaseModelBody implements Serializable {

	/**
	 * Both fields are public and also have accessors. apiStatus defaults to 0, which means
	 * success, when the reply omits it.
	 */
	public int apiStatus;
	public String apiMessage;

	public int getApiStatus() {
		return apiStatus;
	}

	public void setApiStatus(int apiStatus) {
		this.apiStatus = apiStatus;
	}

	public String getApiMessage() {
		return apiMessage;
	}

	public void setApiMessage(String apiMessage) {
		this.apiMessage = apiMessage;
	}
}
