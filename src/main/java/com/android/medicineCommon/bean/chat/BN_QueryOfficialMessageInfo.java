package com.android.medicineCommon.bean.chat;

import java.io.Serializable;
import java.util.List;

/**
 * 一条官方消息(药圈客服)：fromTag 2 是自己发的；source 0/1 文字，8 卡片，9 带一段可点文字。
 */
public class BN_QueryOfficialMessageInfo implements Serializable {

	private String id;
	private String content;
	/**
	 * time is a string, so sort or compare it only after parsing.
	 */
	private String time;
	private int fromTag;
	private int source;
	/**
	 * May be null when the message has none. Each tag's start and length index into content.
	 */
	private List<BN_QueryOfficialMessageTag> tags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getFromTag() {
		return fromTag;
	}

	public void setFromTag(int fromTag) {
		this.fromTag = fromTag;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public List<BN_QueryOfficialMessageTag> getTags() {
		return tags;
	}

	public void setTags(List<BN_QueryOfficialMessageTag> tags) {
		this.tags = tags;
	}
}
