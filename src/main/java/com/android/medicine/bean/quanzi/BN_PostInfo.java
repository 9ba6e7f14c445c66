/*
 * Holds one entry of a post list as a serializable bean of strings and counts, each behind a plain
 * getter and setter. The same type serves lists of posts and lists of replies; replyContent is
 * simply left null when an entry has none.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * 帖子列表的一项（回复列表里 replyContent 为回复内容）
 */
public class BN_PostInfo implements Serializable {

	private String postId;
	private String postTitle;
	private String postContent;
	private String teamId;
	private String teamName;
	private String nickName;
	/**
	 * The date stays a String exactly as received; nothing here parses or formats it, so any
	 * sorting by date must be done by the caller.
	 */
	private String createDate;
	private String replyContent;
	/**
	 * Read, reply and upvote counts default to 0 when never set.
	 */
	private int readCount;
	private int replyCount;
	private int upVoteCount;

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

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	/**
	 * Returns the stored count unchanged; it is not tied to replyCount or upVoteCount in any way.
	 */
	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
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
}
