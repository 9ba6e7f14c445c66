package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Posted instead of the request's own event when it fails: errorCode is the server's apiStatus
 * (with its apiMessage as errorDescription and the parsed reply as httpResponse), or
 * {@link #ERROR_NETWORK} when the network is down or the server can't be reached, or
 * {@link #ERROR_SERVER} when the server can't answer in time or its reply can't be read.
 */
public class ET_HttpError extends ET_Base<MedicineBaseModelBody> {

	/** Same value as the string resource errorcode_9001. */
	public static final int ERROR_NETWORK = 9001;
	/** Same value as the string resource errorcode_9002. */
	public static final int ERROR_SERVER = 9002;

	public int errorCode;
	public String errorDescription;

	public ET_HttpError() {
	}

	public ET_HttpError(int taskId, int errorCode, String errorDescription) {
		this.taskId = taskId;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}

	public ET_HttpError(int taskId, int errorCode, String errorDescription, MedicineBaseModelBody httpResponse) {
		this(taskId, errorCode, errorDescription);
		this.httpResponse = httpResponse;
	}
}
