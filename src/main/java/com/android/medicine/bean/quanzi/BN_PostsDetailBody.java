/*
 * Carries a full post as a response body on MedicineBaseModelBody: post, poster and circle fields,
 * three counters, five flags and two nested lists. The lists hold BN_PostsDetailItem content
 * blocks and BN_PostsDetailReply replies, both serializable beans. Every accessor reads or writes
 * one field, and no field is derived from another. The body keeps both a single postContent string
 * and a postContentList, and nothing here keeps them in step. Unset lists are null and unset flags
 * are false.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 帖子详情
 */
public class BN_PostsDetailBody extends MedicineBaseModelBody {

	private String postId;
	private String postTitle;
	private String postContent;
	/**
	 * The date is a String kept as received, never parsed here.
	 */
	private String postStrDate;
	private String posterId;
	/**
	 * Poster type is a raw int code; unset it reads as 0.
	 */
	private int posterType;
	private String nickname;
	private String headUrl;
	private int mbrLvl;
	private String brandName;
	private String teamId;
	private String teamName;
	private String teamLogo;
	/**
	 * Counters are stored as given; toggling flagZan does not change upVoteCount, so the caller
	 * must update both together.
	 */
	private int readCount;
	private int replyCount;
	private int upVoteCount;
	/**
	 * All five flags default to false when never set.
	 */
	private boolean flagAnon;
	private boolean flagAttn;
	private boolean flagFavorite;
	private boolean flagMaster;
	private boolean flagZan;
	/**
	 * Null until set; each element is one content block carrying its own type and sort value.
	 */
	private List<BN_PostsDetailItem> postContentList;
	/**
	 * Null until set; replies keep their own ids, so removing one from this list does not touch
	 * any other field of the body.
	 */
	private List<BN_PostsDetailReply> postReplyList;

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

	public String getPostStrDate() {
		return postStrDate;
	}

	public void setPostStrDate(String postStrDate) {
		this.postStrDate = postStrDate;
	}

	public String getPosterId() {
		return posterId;
	}

	public void setPosterId(String posterId) {
		this.posterId = posterId;
	}

	public int getPosterType() {
		return posterType;
	}

	public void setPosterType(int posterType) {
		this.posterType = posterType;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getMbrLvl() {
		return mbrLvl;
	}

	public void setMbrLvl(int mbrLvl) {
		this.mbrLvl = mbrLvl;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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

	public String getTeamLogo() {
		return teamLogo;
	}

	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}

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

	public boolean isFlagAnon() {
		return flagAnon;
	}

	public void setFlagAnon(boolean flagAnon) {
		this.flagAnon = flagAnon;
	}

	public boolean isFlagAttn() {
		return flagAttn;
	}

	public void setFlagAttn(boolean flagAttn) {
		this.flagAttn = flagAttn;
	}

	public boolean isFlagFavorite() {
		return flagFavorite;
	}

	public void setFlagFavorite(boolean flagFavorite) {
		this.flagFavorite = flagFavorite;
	}

	public boolean isFlagMaster() {
		return flagMaster;
	}

	public void setFlagMaster(boolean flagMaster) {
		this.flagMaster = flagMaster;
	}

	public boolean isFlagZan() {
		return flagZan;
	}

	public void setFlagZan(boolean flagZan) {
		this.flagZan = flagZan;
	}

	/**
	 * Returns the stored list reference, so edits through it alter this body directly.
	 */
	public List<BN_PostsDetailItem> getPostContentList() {
		return postContentList;
	}

	public void setPostContentList(List<BN_PostsDetailItem> postContentList) {
		this.postContentList = postContentList;
	}

	/**
	 * Returns the stored reply list itself, so an element added or removed through it is seen by
	 * every holder of this body.
	 */
	public List<BN_PostsDetailReply> getPostReplyList() {
		return postReplyList;
	}

	public void setPostReplyList(List<BN_PostsDetailReply> postReplyList) {
		this.postReplyList = postReplyList;
	}
}
