/*
 * Response body for a token check. It holds the token and mobile, branch and group ids and names,
 * passport, the user's name, type and approval codes, scores and rank, and three flags, all as
 * plain properties.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 校验token结果
 */
public class BN_CheckTokenResultBody extends MedicineBaseModelBody {

	private String token;
	private String mobile;
	private String branchId;
	private String groupId;
	/**
	 * passport is kept as a String next to token; this class does not relate the two.
	 */
	private String passport;
	private String branchName;
	private String branchImgUrl;
	private String name;
	/**
	 * type and approveStatus are int codes with no constants here. They read 0 when unset, which
	 * can't be told from a real 0.
	 */
	private int type;
	private int approveStatus;
	/**
	 * Scores and rank are primitive ints, so a missing score reads 0. Nothing here computes the
	 * change from yesterdayScore to currScore, e.g. 100 to 120.
	 */
	private int currScore;
	private int yesterdayScore;
	private int rank;
	/**
	 * Primitive flags read false until set, so an absent firstLoginEver looks like false.
	 */
	private boolean firstLoginEver;
	private boolean firstLoginToday;
	private boolean platformFlag;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchImgUrl() {
		return branchImgUrl;
	}

	public void setBranchImgUrl(String branchImgUrl) {
		this.branchImgUrl = branchImgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(int approveStatus) {
		this.approveStatus = approveStatus;
	}

	public int getCurrScore() {
		return currScore;
	}

	public void setCurrScore(int currScore) {
		this.currScore = currScore;
	}

	public int getYesterdayScore() {
		return yesterdayScore;
	}

	public void setYesterdayScore(int yesterdayScore) {
		this.yesterdayScore = yesterdayScore;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean isFirstLoginEver() {
		return firstLoginEver;
	}

	public void setFirstLoginEver(boolean firstLoginEver) {
		this.firstLoginEver = firstLoginEver;
	}

	public boolean isFirstLoginToday() {
		return firstLoginToday;
	}

	public void setFirstLoginToday(boolean firstLoginToday) {
		this.firstLoginToday = firstLoginToday;
	}

	public boolean isPlatformFlag() {
		return platformFlag;
	}

	public void setPlatformFlag(boolean platformFlag) {
		this.platformFlag = platformFlag;
	}
}
