/*
 * Requests the list of consults waiting to be taken from the path the caller names, using the
 * stored token and the same fixed paging values as MessageAnsweringHandler. The reply is delivered
 * as BN_MsgWaitAnswer tagged "allwait" through the shared HTTP interface, with no dialog and no
 * context passed.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicineCommon.bean.message.BN_MsgWaitAnswer;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswer;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * Fetches the consults waiting to be taken (path given by the caller, e.g. "consult/racing"); the
 * whole list comes back as BN_MsgWaitAnswer "allwait".
 */
public class MessageWaitAnswerHandler {
	private static MessageWaitAnswerHandler instance;
	private Context context;

	private MessageWaitAnswerHandler(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized MessageWaitAnswerHandler getInstance(Context context) {
		if (instance == null) {
			instance = new MessageWaitAnswerHandler(context);
		}
		return instance;
	}

	public void doHttp(String path) {
		String token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		// No token means no request and no reply event, so callers waiting for "allwait" get
		// nothing.
		if (TextUtils.isEmpty(token)) {
			return;
		}
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + path,
				new HM_MsgWaitAnswer(token, 0, 100, "2.1"), new BN_MsgWaitAnswer("allwait"), false,
				MedicineLogicInfc.HttpType.GET);
	}
}
