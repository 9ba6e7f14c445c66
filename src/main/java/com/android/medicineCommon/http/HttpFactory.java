package com.android.medicineCommon.http;

/**
 * Hands out the program's HTTP services: tasks (HM_HttpTask), the older model-based requests and
 * file uploads.
 */
public class HttpFactory {

	private static HttpFactory instance;

	private final MedicineHttpImpl httpImpl = new MedicineHttpImpl();
	private final MedicineFileUpLoadImpl upLoadImpl = new MedicineFileUpLoadImpl();

	public static synchronized HttpFactory getInstance() {
		if (instance == null) {
			instance = new HttpFactory();
		}
		return instance;
	}

	public HttpTaskInfc getHttpTaskInfc() {
		return httpImpl;
	}

	public MedicineLogicInfc getHttpInfc() {
		return httpImpl;
	}

	public MedicineFileUpLoadImpl getUploadFileInfc() {
		return upLoadImpl;
	}
}
