/*
 * One promotion entry with id, title and image URL as strings, plus two integer state fields.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_PromotionQueryBodyList implements Serializable {

	private String id;
	private String title;
	private String imgUrl;
	/**
	 * status and pushStatus are raw ints. No meaning is enforced here, and both read 0 when never
	 * set.
	 */
	private int status;
	private int pushStatus;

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}

}
