/*
 * Describes one label group with its id, groupId, name, colour, single-choice flag and source
 * code, plus the BN_GMLabelVo labels it holds. It is both a MedicineBaseModel and Serializable.
 * Each field is reached only through its plain getter and setter, with no checks or derived
 * values.
 */
package com.android.medicine.bean.mycustomer.grouptags;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 会员标签 返回实体
 * 
 * 
 */
public class BN_GMLabelGroupVo extends MedicineBaseModel  implements Serializable{

	/** 标签组编号 **/
	private String lgId;
	/**
	 * Kept alongside lgId with no description. Nothing in this class links the two ids.
	 */
	private String groupId;
	/** 标签组名称 **/
	private String lgName;
	/** 标签组颜色 **/
	private String lgColor;
	/** 标签组是否是单选 ，Y,N */
	private String singleFlag;
	/** 来源（0:系统推荐,1:总部自建,2:员工自建） **/
	private int lgSource;

	/** 一个标签组内的标签 **/
	private List<BN_GMLabelVo> gmLabelVos;

	public String getLgId() {
		return lgId;
	}

	public void setLgId(String lgId) {
		this.lgId = lgId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getLgName() {
		return lgName;
	}

	public void setLgName(String lgName) {
		this.lgName = lgName;
	}

	public String getLgColor() {
		return lgColor;
	}

	public void setLgColor(String lgColor) {
		this.lgColor = lgColor;
	}

	/**
	 * A string rather than a boolean, so callers compare it with "Y" or "N". A null value, or any
	 * other text, matches neither documented case.
	 */
	public String getSingleFlag() {
		return singleFlag;
	}

	public void setSingleFlag(String singleFlag) {
		this.singleFlag = singleFlag;
	}

	/**
	 * Stays 0 if never set, and 0 is also the code for a system-recommended group.
	 */
	public int getLgSource() {
		return lgSource;
	}

	public void setLgSource(int lgSource) {
		this.lgSource = lgSource;
	}

	/**
	 * Null until set, so check for null before iterating the group's labels.
	 */
	public List<BN_GMLabelVo> getGmLabelVos() {
		return gmLabelVos;
	}

	public void setGmLabelVos(List<BN_GMLabelVo> gmLabelVos) {
		this.gmLabelVos = gmLabelVos;
	}

}
