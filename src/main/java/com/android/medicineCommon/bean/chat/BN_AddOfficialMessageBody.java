package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 发官方消息的回复体：服务器给这条消息的 id。
 */
public class BN_AddOfficialMessageBody extends MedicineBaseModelBody {

	/**
	 * Differs from the temporary UUID carried in the result's eventType.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
