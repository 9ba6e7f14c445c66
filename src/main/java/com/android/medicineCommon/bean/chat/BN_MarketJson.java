package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条营销活动消息(ACT)：活动的 id、标题、内容和图片。
 */
public class BN_MarketJson implements Serializable {

	/**
	 * All four fields stay null when the JSON omits them, so check actImgUrl before loading an
	 * image.
	 */
	private String actId;
	private String actTitle;
	private String actContent;
	private String actImgUrl;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	public String getActContent() {
		return actContent;
	}

	public void setActContent(String actContent) {
		this.actContent = actContent;
	}

	public String getActImgUrl() {
		return actImgUrl;
	}

	public void setActImgUrl(String actImgUrl) {
		this.actImgUrl = actImgUrl;
	}
}
