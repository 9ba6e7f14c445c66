package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 官方消息中的一段可点的文字：从 start 起 length 个字；tag 1 商品(tagId 为商品id)，2 指南。
 */
public class BN_QueryOfficialMessageTag implements Serializable {

	/**
	 * start and length count characters of content, and start plus length must not exceed its
	 * length. For example, start 3 with length 4 covers characters 3 to 6.
	 */
	private int start;
	private int length;
	private int tag;
	private String tagId;
	private String title;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
