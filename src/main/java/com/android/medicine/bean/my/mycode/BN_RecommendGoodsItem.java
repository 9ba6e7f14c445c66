/*
 * Holds one booking made through a recommendation: the activity title, the person's name and
 * mobile, and the booking time.
 */
package com.android.medicine.bean.my.mycode;

public class BN_RecommendGoodsItem {

	private String actTitle;
	private String name;
	private String mobile;
	/**
	 * The booking time is a string and is never parsed or formatted here.
	 */
	private String bookTime;

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBookTime() {
		return bookTime;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

}
