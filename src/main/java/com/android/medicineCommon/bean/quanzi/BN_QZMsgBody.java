/*
 * Payload holding a list of BN_QZMsgInfo rows under the field msglist, null until set.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 圈子消息列表
 */
public class BN_QZMsgBody extends MedicineBaseModelBody {

	private List<BN_QZMsgInfo> msglist;

	public List<BN_QZMsgInfo> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<BN_QZMsgInfo> msglist) {
		this.msglist = msglist;
	}
}
