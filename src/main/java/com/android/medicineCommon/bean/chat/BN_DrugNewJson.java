package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条商品消息(MPRO)：商品与门店商品的 id、名称、规格、图片、优惠；notSendMessage 为只在本地显示、未发出的商品卡片。
 */
public class BN_DrugNewJson implements Serializable {

	/**
	 * Same fields as BN_DrugJson in another order. Gson matches by name, so order does not matter.
	 */
	private String id;
	private String groupProId;
	private String branchProId;
	private String branchId;
	private String name;
	private String spec;
	private String imgUrl;
	private String pmtId;
	/**
	 * The key must stay pmtLabe as spelled, since Gson matches fields to JSON keys by name.
	 */
	private String pmtLabe;
	/**
	 * A primitive, so a missing key reads as false rather than null.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPmtId() {
		return pmtId;
	}

	public void setPmtId(String pmtId) {
		this.pmtId = pmtId;
	}

	public String getPmtLabe() {
		return pmtLabe;
	}

	public void setPmtLabe(String pmtLabe) {
		this.pmtLabe = pmtLabe;
	}

	public boolean isNotSendMessage() {
		return notSendMessage;
	}

	public void setNotSendMessage(boolean notSendMessage) {
		this.notSendMessage = notSendMessage;
	}

}
