package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条商品消息(PRO/MPRO)
 */
public class BN_DrugJson implements Serializable {

	/**
	 * Shares its fields with BN_DrugNewJson, so keep both in step if the product card changes.
	 */
	private String id;
	private String name;
	private String spec;
	private String imgUrl;
	private String branchId;
	private String branchProId;
	private String groupProId;
	private String pmtId;
	/**
	 * pmtLabe keeps this spelling because Gson matches fields to JSON keys by name.
	 */
	private String pmtLabe;
	/**
	 * Stays false unless the JSON sets it or setNotSendMessage is called.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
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
