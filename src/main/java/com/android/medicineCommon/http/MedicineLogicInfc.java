package com.android.medicineCommon.http;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Sends a request whose reply is put into the given model (its body) and posted on the event bus,
 * with the model's resultCode telling how the request went (see MedicineBaseModel).
 */
public interface MedicineLogicInfc {

	/** The request's method, as named by the older callers. */
	enum HttpType {
		GET, POST_KEY_VALUE, PUT
	}

	/**
	 * The two overloads differ only in which HttpType they take. The message handlers here pass
	 * MedicineLogicInfc.HttpType, with a null context and isShowDialog false.
	 */
	void doHttpTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model,
			boolean isShowDialog, com.android.medicineCommon.http.HttpType httpType);

	void doHttpTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model,
			boolean isShowDialog, HttpType httpType);

	/** A POST with form parameters. */
	void doHttpTask(String url, HttpParamsModel params, MedicineBaseModel model);
}
