package com.android.medicineCommon.http;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * Builds a task and sends it, for callers that keep the two steps apart.
 */
public class API_Common {

	public static HM_HttpTask createHttpTask(Context context, HttpType httpType, String url,
			HttpParamsModel httpParams, ET_Base etHttpResponse) {
		HM_HttpTask task = new HM_HttpTask(context, httpType, url);
		task.httpParams = httpParams;
		task.etHttpResponse = etHttpResponse;
		return task;
	}

	public static void invokeServerInterface(HM_HttpTask task) {
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
}
