/*
 * Response body describing one expert: id, nickname, head image URL, group name, expertise text, a
 * userType code, attention, post, reply and up-vote counts, and attention, online and silenced
 * flags. Every field has a plain getter and setter.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 专家信息
 */
public class BN_ExpertInfo extends MedicineBaseModelBody {

	/**
	 * id is held as a String.
	 */
	private String id;
	private String nickName;
	private String headImageUrl;
	private String groupName;
	private String expertise;
	/**
	 * userType reads 0 until set, and nothing here checks which codes are valid.
	 */
	private int userType;
	/**
	 * The four counts are plain stored ints, and nothing here keeps them in step with any post or
	 * reply list.
	 */
	private int attnCount;
	private int postCount;
	private int replyCount;
	private int upVoteCount;
	/**
	 * The three flags read false until set and are read through isAttnFlag, isOnlineFlag and
	 * isSilencedFlag.
	 */
	private boolean attnFlag;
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

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public boolean isAttnFlag() {
		return attnFlag;
	}

	public void setAttnFlag(boolean attnFlag) {
		this.attnFlag = attnFlag;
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
