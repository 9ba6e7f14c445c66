/*
 * Serializable bean for one stored pharmacist consultation with no logic; status, unread count and
 * pharmacist display fields are set from outside and read back as is.
 */
package com.android.medicineCommon.db;

import java.io.Serializable;

/**
 * 一条咨询（药师咨询）在本地的记录：咨询 id、状态（1 扩散中 2 解答中 3 已过期 4 已关闭）、
 * 药师信息、未读条数，以及是否还需要为它发通知。
 */
public class ConsultPharmacist implements Serializable {

	/**
	 * Boxed Long, so an unset id is null rather than 0.
	 */
	private Long consultId;
	/**
	 * Int code; values are not checked here, so any int can be stored.
	 */
	private int consultStatus;
	private String consultTitle;
	/**
	 * The latest time and its display form are separate strings; nothing here keeps them in step.
	 */
	private String consultLatestTime;
	private String consultFormatShowTime;
	private String pharShortName;
	private String pharAvatarUrl;
	private int pharType;
	/**
	 * Not capped or checked for negatives here.
	 */
	private int unreadCounts;
	/**
	 * Int flag, not a boolean.
	 */
	private int isSpred;
	/**
	 * Boxed Boolean, so it has three states; unboxing a null value, e.g. in an if test, throws
	 * NullPointerException.
	 */
	private Boolean isNeedNtotification;
	private String passport;

	public Long getConsultId() {
		return consultId;
	}

	public void setConsultId(Long consultId) {
		this.consultId = consultId;
	}

	public int getConsultStatus() {
		return consultStatus;
	}

	public void setConsultStatus(int consultStatus) {
		this.consultStatus = consultStatus;
	}

	public String getConsultTitle() {
		return consultTitle;
	}

	public void setConsultTitle(String consultTitle) {
		this.consultTitle = consultTitle;
	}

	public String getConsultLatestTime() {
		return consultLatestTime;
	}

	public void setConsultLatestTime(String consultLatestTime) {
		this.consultLatestTime = consultLatestTime;
	}

	public String getConsultFormatShowTime() {
		return consultFormatShowTime;
	}

	public void setConsultFormatShowTime(String consultFormatShowTime) {
		this.consultFormatShowTime = consultFormatShowTime;
	}

	public String getPharShortName() {
		return pharShortName;
	}

	public void setPharShortName(String pharShortName) {
		this.pharShortName = pharShortName;
	}

	public String getPharAvatarUrl() {
		return pharAvatarUrl;
	}

	public void setPharAvatarUrl(String pharAvatarUrl) {
		this.pharAvatarUrl = pharAvatarUrl;
	}

	public int getPharType() {
		return pharType;
	}

	public void setPharType(int pharType) {
		this.pharType = pharType;
	}

	public int getUnreadCounts() {
		return unreadCounts;
	}

	public void setUnreadCounts(int unreadCounts) {
		this.unreadCounts = unreadCounts;
	}

	public int getIsSpred() {
		return isSpred;
	}

	public void setIsSpred(int isSpred) {
		this.isSpred = isSpred;
	}

	public Boolean getIsNeedNtotification() {
		return isNeedNtotification;
	}

	public void setIsNeedNtotification(Boolean isNeedNtotification) {
		this.isNeedNtotification = isNeedNtotification;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}
}
