/*
 * Describes one circle member as a serializable bean with one plain getter and setter per field.
 * All eleven fields are Strings, ints or booleans, so Java serialization of an instance needs no
 * extra handling. Nothing is derived; each accessor reads or writes exactly one field.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * 圈子成员（圈主/专家）
 */
public class BN_MbrInfo implements Serializable {

	private String id;
	private String nickName;
	private String headImageUrl;
	private String groupName;
	/**
	 * The level and type are raw ints with no range check; unset they read as 0.
	 */
	private int mbrLvl;
	private int userType;
	/**
	 * Post and reply counts are stored as given and never recomputed here.
	 */
	private int postCount;
	private int replyCount;
	private boolean attnFlag;
	private boolean master;
	/**
	 * Starts false and changes only through setChoosed; nothing else in the class touches it.
	 */
	private boolean choosed;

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

	public boolean isAttnFlag() {
		return attnFlag;
	}

	public void setAttnFlag(boolean attnFlag) {
		this.attnFlag = attnFlag;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public boolean isChoosed() {
		return choosed;
	}

	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}
}
