package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条促销活动消息(PMT)
 */
public class BN_PMTJson implements Serializable {

	/**
	 * Fields stay null when absent from the JSON. imgUrl and branchLogo are separate images, and
	 * each needs its own check.
	 */
	private String id;
	private String title;
	private String content;
	private String imgUrl;
	/**
	 * A string, like groupId in BN_CouponJson.
	 */
	private String groupId;
	private String branchLogo;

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getBranchLogo() {
		return branchLogo;
	}

	public void setBranchLogo(String branchLogo) {
		this.branchLogo = branchLogo;
	}
}
