/*
 * Describes one block of a post's content as a serializable bean of a type code, the content, a
 * description and a sort value, each with a plain getter and setter.
 */
package com.android.medicine.bean.quanzi;

import java.io.Serializable;

/**
 * 帖子内容（1 文字 2 图片 3 链接 4 其他）
 */
public class BN_PostsDetailItem implements Serializable {

	/**
	 * The type is a raw int; nothing here limits it to known codes.
	 */
	private int postContentType;
	private String postContent;
	private String postContentDesc;
	/**
	 * Stored as given; nothing here orders blocks by it, so the reader of the list must sort if
	 * order matters.
	 */
	private int postContentSort;

	public int getPostContentType() {
		return postContentType;
	}

	public void setPostContentType(int postContentType) {
		this.postContentType = postContentType;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getPostContentDesc() {
		return postContentDesc;
	}

	public void setPostContentDesc(String postContentDesc) {
		this.postContentDesc = postContentDesc;
	}

	public int getPostContentSort() {
		return postContentSort;
	}

	public void setPostContentSort(int postContentSort) {
		this.postContentSort = postContentSort;
	}
}
