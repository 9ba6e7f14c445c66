package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.chat.Messages;

import java.util.List;

/**
 * 一个咨询的消息（consult/detail）：咨询 id 与状态、顾客的头像与账号、提示语（剩余时间等）和消息 details
 */
public class BN_StoreMessageDetailBody extends MedicineBaseModelBody {

	/**
	 * A string here, while HM_QueryConsultDetail and HM_ConsultDetail take a long, so it must be
	 * parsed before reuse.
	 */
	private String consultId;
	/**
	 * Reads 0 when absent, so a missing value cannot be told apart from a real status 0.
	 */
	private int consultStatus;
	private String consultMessage;
	private String customerAvatarUrl;
	private String customerPassport;
	private List<Messages> details;

	public String getConsultId() {
		return consultId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public int getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(int consultStatus) {
		this.consultStatus = consultStatus;
	}

	public String getConsultMessage() {
		return consultMessage;
	}

	public void setConsultMessage(String consultMessage) {
		this.consultMessage = consultMessage;
	}

	public String getCustomerAvatarUrl() {
		return customerAvatarUrl;
	}

	public void setCustomerAvatarUrl(String customerAvatarUrl) {
		this.customerAvatarUrl = customerAvatarUrl;
	}

	public String getCustomerPassport() {
		return customerPassport;
	}

	public void setCustomerPassport(String customerPassport) {
		this.customerPassport = customerPassport;
	}

	public List<Messages> getDetails() {
		return details;
	}

	public void setDetails(List<Messages> details) {
		this.details = details;
	}
}
