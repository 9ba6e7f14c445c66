package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条优惠券消息(COU)
 */
public class BN_CouponJson implements Serializable {

	/**
	 * No serialVersionUID is declared. Adding, removing or retyping a field changes the computed
	 * one, and older serialized copies will no longer load.
	 */
	private String couponId;
	private String couponTitle;
	private String couponValue;
	private String couponTag;
	private String groupId;
	private String groupName;
	private String imgUrl;
	/**
	 * begin and end are plain strings. Compare them only after parsing, since their format is not
	 * fixed here.
	 */
	private String begin;
	private String end;
	/**
	 * scope, chronic and top fall back to 0 and false when the JSON omits them.
	 */
	private int scope;
	private boolean chronic;
	private boolean top;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}

	public String getCouponTag() {
		return couponTag;
	}

	public void setCouponTag(String couponTag) {
		this.couponTag = couponTag;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getBegin() {
		return begin;
	}

	public void setBegin(String begin) {
		this.begin = begin;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public boolean isChronic() {
		return chronic;
	}

	public void setChronic(boolean chronic) {
		this.chronic = chronic;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}
}
