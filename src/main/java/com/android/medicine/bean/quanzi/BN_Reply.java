/*
 * Holds one of the user's replies as a serializable bean of five strings: ids, post title, text
 * and a creation date.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * 我的回复
 */
public class BN_Reply implements Serializable {

	private String id;
	private String postId;
	private String postTitle;
	private String content;
	/**
	 * The date stays an unparsed String.
	 */
	private String createDate;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
