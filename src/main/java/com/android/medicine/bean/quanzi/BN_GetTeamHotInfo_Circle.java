/*
 * Holds one circle's detail as a response body built on MedicineBaseModelBody: text fields, two
 * counts, two string lists and two flags. Each field has one plain getter and setter that only
 * read or write it. Nothing is derived or checked here, so every value is exactly what was last
 * stored.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 圈子详情
 */
public class BN_GetTeamHotInfo_Circle extends MedicineBaseModelBody {

	private String teamId;
	private String teamName;
	private String teamLogo;
	private String teamDesc;
	private String masterName;
	/**
	 * Both counts start at 0 and stay 0 until set, so a zero here cannot be told apart from a
	 * count that was never filled in.
	 */
	private int attnCount;
	private int postCount;
	/**
	 * Both lists stay null until their setters run, so callers that iterate them must check for
	 * null first.
	 */
	private List<String> expertUrlList;
	private List<String> imgUrlList;
	/**
	 * Both flags default to false when never set.
	 */
	private boolean flagAttn;
	private boolean flagMaster;

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamLogo() {
		return teamLogo;
	}

	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}

	public String getTeamDesc() {
		return teamDesc;
	}

	public void setTeamDesc(String teamDesc) {
		this.teamDesc = teamDesc;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public int getAttnCount() {
		return attnCount;
	}

	public void setAttnCount(int attnCount) {
		this.attnCount = attnCount;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned reference
	 * also change this object; setImgUrlList and getImgUrlList behave the same way.
	 */
	public List<String> getExpertUrlList() {
		return expertUrlList;
	}

	public void setExpertUrlList(List<String> expertUrlList) {
		this.expertUrlList = expertUrlList;
	}

	public List<String> getImgUrlList() {
		return imgUrlList;
	}

	public void setImgUrlList(List<String> imgUrlList) {
		this.imgUrlList = imgUrlList;
	}

	public boolean isFlagAttn() {
		return flagAttn;
	}

	public void setFlagAttn(boolean flagAttn) {
		this.flagAttn = flagAttn;
	}

	public boolean isFlagMaster() {
		return flagMaster;
	}

	public void setFlagMaster(boolean flagMaster) {
		this.flagMaster = flagMaster;
	}
}
