/*
 * A plain Serializable bean. Post_Util stores and reloads it per account, and nothing here checks
 * its fields, so status and the ids hold whatever callers set.
 */
package com.android.medicineCommon.richeditor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个帖子（本地草稿、发送中或要编辑、删除、举报的帖子）。status：1 本地保存（发送中或发送失败），
 * 2 发给服务器，3 编辑已发的帖子。发表时整个对象以 JSON 发给服务器。
 */
public class PostInfo implements Serializable {

	private String postId;
	private String postTitle;
	private String teamId;
	private String teamName;
	private String poster;
	/**
	 * "N" unless set, so a post that never touches it still carries a value.
	 */
	private String anonFlag = "N";
	private String expertIds;
	private String syncTeamId;
	/**
	 * 0 until set, which is none of the statuses the class comment lists.
	 */
	private int status;
	/**
	 * Stamped by Post_Util.storePost each time the post is saved on the device.
	 */
	private long saveTime;
	/**
	 * Starts empty rather than null, so a new post can add pieces at once; setPostContentList can
	 * still replace it with null.
	 */
	private List<PostContentData> postContentList = new ArrayList<PostContentData>();

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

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

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getAnonFlag() {
		return anonFlag;
	}

	public void setAnonFlag(String anonFlag) {
		this.anonFlag = anonFlag;
	}

	public String getExpertIds() {
		return expertIds;
	}

	public void setExpertIds(String expertIds) {
		this.expertIds = expertIds;
	}

	public String getSyncTeamId() {
		return syncTeamId;
	}

	public void setSyncTeamId(String syncTeamId) {
		this.syncTeamId = syncTeamId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public List<PostContentData> getPostContentList() {
		return postContentList;
	}

	public void setPostContentList(List<PostContentData> postContentList) {
		this.postContentList = postContentList;
	}
}
