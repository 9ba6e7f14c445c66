/*
 * Carries a circle user's profile as a response body on MedicineBaseModelBody: identity strings,
 * coded ints, counts and two status flags. Each accessor reads or writes a single field without
 * checks or conversion. Unset ints read as 0, unset booleans as false and unset strings as null.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 圈子用户信息
 */
public class BN_MyInfoBody extends MedicineBaseModelBody {

	private String id;
	private String nickName;
	private String headImageUrl;
	private String groupName;
	private String expertise;
	/**
	 * Sex, level and user type are kept as raw int codes; this class never maps them to meanings,
	 * so any code value is accepted.
	 */
	private int sex;
	private int mbrLvl;
	private int userType;
	/**
	 * Attention and upvote counts are plain ints stored as given; they are not incremented or
	 * validated here.
	 */
	private int attnCount;
	private int upVoteCount;
	/**
	 * Both flags start false when never set.
	 */
	private boolean onlineFlag;
	private boolean silencedFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getExpertise() {
		return expertise;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getAttnCount() {
		return attnCount;
	}

	public void setAttnCount(int attnCount) {
		this.attnCount = attnCount;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public boolean isOnlineFlag() {
		return onlineFlag;
	}

	public void setOnlineFlag(boolean onlineFlag) {
		this.onlineFlag = onlineFlag;
	}

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}
}
