/*
 * A plain mutable bean for one piece of a post, Serializable so it can travel inside PostInfo. It
 * checks nothing: which fields are filled depends on contentType, and until set the ints are 0 and
 * the strings null.
 */
package com.android.medicineCommon.richeditor;

import java.io.Serializable;

/**
 * 帖子内容的一段：contentType 1 文字，2 图片（postContent 为图片地址，imgLocalPath 为还没上传的本地图片），
 * 3 帖子链接，4 网页链接；imgDesc 为图片或链接的说明，sort 为顺序。
 */
public class PostContentData implements Serializable {

	private int contentType;
	private String postContent;
	private String imgDesc;
	private String imgLocalPath;
	private int sort;

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getImgDesc() {
		return imgDesc;
	}

	public void setImgDesc(String imgDesc) {
		this.imgDesc = imgDesc;
	}

	public String getImgLocalPath() {
		return imgLocalPath;
	}

	public void setImgLocalPath(String imgLocalPath) {
		this.imgLocalPath = imgLocalPath;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
