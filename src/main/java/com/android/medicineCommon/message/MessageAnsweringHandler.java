/*
 * Fetches the consults currently being answered from consult/consulting with the stored token,
 * then handles the reply on the main thread through EventBus. getAllData starts the request.
 * onEventMainThread receives the BN_MsgAnswering reply and saves its consults locally under the
 * stored passport, but only when both the HTTP result and apiStatus are OK. It then reposts the
 * body to other subscribers. One shared instance exists, registered on the bus in its constructor.
 */
package com.android.medicineCommon.message;

import android.content.Context;
import android.text.TextUtils;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.BN_MsgAnswering;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswer;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

/**
 * Fetches the consults being answered, keeps them on the device (ConsultationManager) and posts
 * their list as BN_MsgWaitAnswerBody.
 */
public class MessageAnsweringHandler {
	private static MessageAnsweringHandler instance;
	private Context context;

	private MessageAnsweringHandler(Context context) {
		// Keeps the application context, so the long-lived singleton does not hold an activity.
		this.context = context.getApplicationContext();
		// Registration happens only here, once for the singleton, so every BN_MsgAnswering reply
		// reaches onEventMainThread.
		EventBus.getDefault().register(this);
	}

	public static synchronized MessageAnsweringHandler getInstance(Context context) {
		if (instance == null) {
			instance = new MessageAnsweringHandler(context);
		}
		return instance;
	}

	/** Does nothing without a stored token; the reply comes back to onEventMainThread. */
	public void getAllData() {
		String token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		if (TextUtils.isEmpty(token)) {
			return;
		}
		// Uses the same parameter values as MessageWaitAnswerHandler.doHttp.
		HttpParamsModel params = new HM_MsgWaitAnswer(token, 0, 100, "2.1");
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "consult/consulting",
				params, new BN_MsgAnswering("all"), false, MedicineLogicInfc.HttpType.GET);
	}

	public void onEventMainThread(BN_MsgAnswering result) {
		BN_MsgWaitAnswerBody body = result.getBody();
		if (body == null) {
			return;
		}
		if (result.getResultCode() == MedicineBaseModel.RESULT_OK && body.getApiStatus() == 0) {
			String passport = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
			ConsultationManager.getInstance().saveAnsweringConsults(context, passport, body.getConsults());
		}
		// The body is reposted even when the request failed or apiStatus is nonzero, so listeners
		// must check it themselves. Only a null body is dropped.
		EventBus.getDefault().post(body);
	}
}
