/*
 * Serializable bean for one circle message with no logic; it links the message to a source item by
 * id, title and owner, and carries a replyId.
 */
package com.android.medicineCommon.bean.quanzi;

import java.io.Serializable;

/**
 * 圈子消息
 */
public class BN_QZMsgInfo implements Serializable {

	private String id;
	/**
	 * msgClass and msgType are int codes with no constants here; both read 0 when absent.
	 */
	private int msgClass;
	private int msgType;
	private String msgContent;
	/**
	 * Kept as the reply's string; no date parsing happens here.
	 */
	private String createDate;
	/**
	 * sourceId, sourceTitle and sourceOwner are plain strings, each null when absent.
	 */
	private String sourceId;
	private String sourceTitle;
	private String sourceOwner;
	private String replyId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMsgClass() {
		return msgClass;
	}

	public void setMsgClass(int msgClass) {
		this.msgClass = msgClass;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceTitle() {
		return sourceTitle;
	}

	public void setSourceTitle(String sourceTitle) {
		this.sourceTitle = sourceTitle;
	}

	public String getSourceOwner() {
		return sourceOwner;
	}

	public void setSourceOwner(String sourceOwner) {
		this.sourceOwner = sourceOwner;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}
}
