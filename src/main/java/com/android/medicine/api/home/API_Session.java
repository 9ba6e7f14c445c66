/*
 * Pins or removes a chat session by sending PUT requests under FinalData.baseUrl_new through
 * getHttpInfc().doHttpTask of the HttpFactory singleton.
 */
package com.android.medicine.api.home;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.consultation.BN_SessionRemove;
import com.android.medicine.bean.consultation.BN_SessionTop;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Session {

	// 会话置顶
	public static void p2pTopByPhar(HttpParamsModel paramsModel,
			String eventType) {
		// The caller's event string goes into BN_SessionTop, while the removal call below builds
		// BN_SessionRemove with no event string.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.baseUrl_new + "p2p/topByPhar",
						paramsModel, new BN_SessionTop(eventType), true,
						HttpType.PUT);
	}

	// 移除会话
	public static void p2pRemoveByPhar(HttpParamsModel paramsModel) {
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.baseUrl_new + "p2p/removeByPhar",
						paramsModel, new BN_SessionRemove(), true,
						HttpType.PUT);
	}

}
