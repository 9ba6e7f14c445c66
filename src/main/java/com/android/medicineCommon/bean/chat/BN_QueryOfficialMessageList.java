package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息列表(服务器的回复体)，也由 MessageOfficialHandler 发给官方消息页。
 */
public class BN_QueryOfficialMessageList extends MedicineBaseModelBody {

	/**
	 * Starts as an empty list, but Gson replaces it. A JSON null or setOfficialMessageList(null)
	 * leaves it null.
	 */
	private List<BN_QueryOfficialMessageInfo> officialMessageList = new ArrayList<BN_QueryOfficialMessageInfo>();

	public List<BN_QueryOfficialMessageInfo> getOfficialMessageList() {
		return officialMessageList;
	}

	public void setOfficialMessageList(List<BN_QueryOfficialMessageInfo> officialMessageList) {
		this.officialMessageList = officialMessageList;
	}
}
