package com.android.medicineCommon.eventtype;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * An event posted on the bus for a request: taskId tells the caller's request apart, httpResponse
 * holds the reply parsed into the body class the caller gave.
 */
public class ET_Base<T extends MedicineBaseModelBody> {

	public int taskId;
	public T httpResponse;
	/** True when the data came from the local store rather than from the server. */
	public boolean isUIGetDbData;
	/** The parameters of the request that the server's reply answers. */
	public HttpParamsModel httpParams;

	public ET_Base() {
	}

	public ET_Base(int taskId, T httpResponse) {
		this.taskId = taskId;
		this.httpResponse = httpResponse;
	}
}
