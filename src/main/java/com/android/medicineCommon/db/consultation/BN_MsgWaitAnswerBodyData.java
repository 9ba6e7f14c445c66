/*
 * Holds one customer consultation as listed to a pharmacist: the customer, the text, the times,
 * the status and the unread count. ConsultationManager saves lists of it as JSON per account.
 * Every field, including passport and sendStatus that are set on the device, is written to and
 * read back from that store. The field names are the JSON keys Gson uses.
 */
package com.android.medicineCommon.db.consultation;

import java.io.Serializable;

/**
 * 一条用户咨询（待抢答、解答中或已关闭）：咨询 id、用户、内容、时间、状态与未读条数；
 * 解答中的咨询也保存在本地。
 */
public class BN_MsgWaitAnswerBodyData implements Serializable {

	/**
	 * ConsultationManager uses this id to find, replace and delete a stored row.
	 */
	private Long consultId;
	private String customerIndex;
	private String customerPassportId;
	private String customerAvatarUrl;
	private String consultTitle;
	private String consultMessage;
	/**
	 * Both times are primitive longs, so a value missing from the JSON reads as 0.
	 */
	private long consultCreateTime;
	private long consultLatestTime;
	/**
	 * Display text kept beside the numeric times. Nothing in this class derives one from the
	 * other.
	 */
	private String consultFormatShowTime;
	/**
	 * ConsultationManager.updateConsultationStatus writes this value, and it starts at 0 until
	 * set.
	 */
	private int consultStatus;
	/**
	 * ConsultationManager sums this per customer and resets it to 0 when the consult is read.
	 */
	private int unreadCounts;
	/**
	 * This survives server refreshes: ConsultationManager copies the stored value onto a server
	 * row that arrives without one.
	 */
	private String sendStatus;
	/**
	 * The account the row is stored under, set by saveAnsweringConsults and insertConsultation.
	 */
	private String passport;
	private String customerDistance; // 客户距离（我的客户的咨询记录 IV_ConsultHistory）
	/**
	 * Unlike the boolean of the same name in Messages, this is kept as text.
	 */
	private String isSent; // "0" 发送失败

	public Long getConsultId() {
		return consultId;
	}

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}

	public String getCustomerIndex() {
		return customerIndex;
	}

	public void setCustomerIndex(String customerIndex) {
		this.customerIndex = customerIndex;
	}

	public String getCustomerPassportId() {
		return customerPassportId;
	}

	public void setCustomerPassportId(String customerPassportId) {
		this.customerPassportId = customerPassportId;
	}

	public String getCustomerAvatarUrl() {
		return customerAvatarUrl;
	}

	public void setCustomerAvatarUrl(String customerAvatarUrl) {
		this.customerAvatarUrl = customerAvatarUrl;
	}

	public String getConsultTitle() {
		return consultTitle;
	}

	public void setConsultTitle(String consultTitle) {
		this.consultTitle = consultTitle;
	}

	public String getConsultMessage() {
		return consultMessage;
	}

	public void setConsultMessage(String consultMessage) {
		this.consultMessage = consultMessage;
	}

	public long getConsultCreateTime() {
		return consultCreateTime;
	}

	public void setConsultCreateTime(long consultCreateTime) {
		this.consultCreateTime = consultCreateTime;
	}

	public long getConsultLatestTime() {
		return consultLatestTime;
	}

	public void setConsultLatestTime(long consultLatestTime) {
		this.consultLatestTime = consultLatestTime;
	}

	public String getConsultFormatShowTime() {
		return consultFormatShowTime;
	}

	public void setConsultFormatShowTime(String consultFormatShowTime) {
		this.consultFormatShowTime = consultFormatShowTime;
	}

	public int getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(int consultStatus) {
		this.consultStatus = consultStatus;
	}

	public int getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(int unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getCustomerDistance() {
		return customerDistance;
	}

	public void setCustomerDistance(String customerDistance) {
		this.customerDistance = customerDistance;
	}

	public String getIsSent() {
		return isSent;
	}

	public void setIsSent(String isSent) {
		this.isSent = isSent;
	}
}
