package com.android.medicineCommon.bean;

import java.io.Serializable;

/**
 * The result of a request made through HttpInfc.doHttpTask, posted on the event bus.
 * resultCode: 0 the reply arrived (its body holds apiStatus/apiMessage), 2 the reply could not be
 * read, 3 the network is down or the server can't be reached, 4 the server answered with an error
 * (msg holds its text). eventType is the caller's tag, so a screen can pick out its own reply.
 */
public class MedicineBaseModel implements Serializable {

	public static final int RESULT_OK = 0;
	public static final int RESULT_EXCEPTION = 2;
	public static final int RESULT_NETWORK_ERROR = 3;
	public static final int RESULT_SERVER_ERROR = 4;

	/**
	 * Defaults to 0, which equals RESULT_OK. An object built without a code reads as success until
	 * setResultCode is called.
	 */
	private int resultCode;
	private String eventType;
	private String msg;
	/** Where a screen's data came from when the network failed: -1 nothing kept on the device, 5 kept data shown. */
	private int dataBaseFlag;

	public MedicineBaseModel() {
	}

	public MedicineBaseModel(int resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Leaves resultCode at 0 (RESULT_OK). The eventType is what lets a subscriber tell its reply
	 * from others'.
	 */
	public MedicineBaseModel(String eventType) {
		this.eventType = eventType;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getDataBaseFlag() {
		return dataBaseFlag;
	}

	public void setDataBaseFlag(int dataBaseFlag) {
		this.dataBaseFlag = dataBaseFlag;
	}
}
