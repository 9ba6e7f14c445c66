/*
 * Holds one coupon notification as CouponNotiManager stores it per account. id is the key used to
 * replace an earlier copy, and read is a primitive flag that stays false unless set. The field
 * names are the JSON keys Gson uses.
 */
package com.android.medicineCommon.db.coupon_noti;

import java.io.Serializable;

/**
 * 一条优惠券通知消息。
 */
public class CouponNoti implements Serializable {

	private String id;
	private String title;
	private String content;
	private String showTime;
	private boolean read;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
