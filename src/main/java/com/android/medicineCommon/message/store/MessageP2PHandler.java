/*
 * Asks the server for this store's consult sessions. When the reply arrives over EventBus, it
 * saves them through SendToMeMsgManager and posts the reply body for screens to show. On success
 * the posted body carries the sessions read back from the device rather than the server's list, so
 * screens see what is kept locally, pins included.
 */
package com.android.medicineCommon.message.store;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultCustomer;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2P;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2PBody;
import com.android.medicineCommon.db.consultationPointToMe.SendToMeMsgManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

/**
 * Fetches the consult sessions pointed at this store, keeps them on the device
 * (SendToMeMsgManager, which keeps each session's pin) and posts the kept list as
 * BN_StoreMsgP2PBody.
 */
public class MessageP2PHandler {
	private static MessageP2PHandler instance;
	private Context context;

	private MessageP2PHandler(Context context) {
		this.context = context.getApplicationContext();
		EventBus.getDefault().register(this);
	}

	public static synchronized MessageP2PHandler getInstance(Context context) {
		if (instance == null) {
			instance = new MessageP2PHandler(context);
		}
		return instance;
	}

	public void getAllData() {
		// With no stored user token the request is skipped and no event is ever posted.
		String token = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_TOKEN", "");
		if (TextUtils.isEmpty(token)) {
			return;
		}
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.baseUrl_new + "im/branch/p2p/sessions",
				new HM_ConsultCustomer(token), new BN_StoreMsgP2P("all"), false, MedicineLogicInfc.HttpType.GET);
	}

	public void onEventMainThread(BN_StoreMsgP2P result) {
		BN_StoreMsgP2PBody body = result.getBody();
		// A reply without a body posts nothing.
		if (body == null) {
			return;
		}
		// On failure the body is posted unchanged, with whatever sessions the server sent.
		if (result.getResultCode() == MedicineBaseModel.RESULT_OK && body.getApiStatus() == 0) {
			SendToMeMsgManager.getInstance().saveSessions(context, null, body.getSessions());
			body.setSessions(SendToMeMsgManager.getInstance().queryP2PConsultByPassportId(context, null));
		}
		EventBus.getDefault().post(body);
	}
}
