/*
 * Holds one reply to a post as a serializable bean: ids, author display fields, text, a date
 * string, coded ints and an upvote count with its flag. Each accessor reads or writes a single
 * field with no checks. The upvote count and the flag are independent, so a caller that toggles
 * one must set the other too.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * 帖子回复
 */
public class BN_PostsDetailReply implements Serializable {

	/**
	 * The reply's own id, separate from postId, which names the post it belongs to.
	 */
	private String id;
	private String postId;
	private String postTitle;
	/**
	 * Replier is kept apart from nickName and headUrl; nothing here links them.
	 */
	private String replier;
	private String nickName;
	private String headUrl;
	private String content;
	private String replyStrDate;
	/**
	 * Replier type, level and status are raw int codes with no range check; unset they read as 0.
	 */
	private int replierType;
	private int mbrLvl;
	private int status;
	/**
	 * Not changed by setFlagZan; updating the count after a toggle is up to the caller.
	 */
	private int upVoteCount;
	private boolean flagZan;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getReplier() {
		return replier;
	}

	public void setReplier(String replier) {
		this.replier = replier;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReplyStrDate() {
		return replyStrDate;
	}

	public void setReplyStrDate(String replyStrDate) {
		this.replyStrDate = replyStrDate;
	}

	public int getReplierType() {
		return replierType;
	}

	public void setReplierType(int replierType) {
		this.replierType = replierType;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getUpVoteCount() {
		return upVoteCount;
	}

	public void setUpVoteCount(int upVoteCount) {
		this.upVoteCount = upVoteCount;
	}

	public boolean isFlagZan() {
		return flagZan;
	}

	public void setFlagZan(boolean flagZan) {
		this.flagZan = flagZan;
	}
}
