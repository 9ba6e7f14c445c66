/*
 * Holds one chat message, with its content kept as a JSON string. Each typed getter parses that
 * string anew into the bean of one content kind, and nothing is cached. A missing content or a
 * parse failure comes back as null, so callers must check the result. Nothing here compares the
 * getter used with contentType, so the caller must choose the getter that fits it.
 */
package com.android.medicineCommon.db.chat;

import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_LocationJson;
import com.android.medicineCommon.bean.chat.BN_MarketJson;
import com.android.medicineCommon.bean.chat.BN_SpeJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 聊天里的一条消息（服务器的 details 项，也是本机保存的一条）。
 * type：CB 对方（顾客）发的，GC 本店（药师）发的；contentType：TXT 文字，IMG 图片，POS 位置，ACT 营销活动，
 * COU 优惠券，PRO/MPRO 商品，PMT 促销，SPE 语音；contentJson 为内容的 JSON（各 contentType 的 BN_*Json）。
 * sendStatus："0" 发送失败，"1" 已发出，"2" 发送中；createTime 为毫秒数的字符串。
 */
public class Messages implements Serializable {

	private String detailId;
	private String uuid;
	private String consultId;
	private String type;
	private String contentType;
	private String contentJson;
	/**
	 * Gson builds this class through its no-argument constructor, so a message whose JSON lacks
	 * sendStatus keeps this initial value.
	 */
	private String sendStatus = "1";
	private String createTime;
	/**
	 * This boolean is separate from sendStatus, and nothing in this class keeps the two in step.
	 */
	private boolean isSent;
	private int photoProgress;
	private String joinerName;
	private String joinerAvatarUrl;
	private boolean fromGroupChatDetail;

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getConsultId() {
		return consultId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentJson() {
		return contentJson;
	}

	public void setContentJson(String contentJson) {
		this.contentJson = contentJson;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public boolean isSent() {
		return isSent;
	}

	public void setIsSent(boolean isSent) {
		this.isSent = isSent;
	}

	public int getPhotoProgress() {
		return photoProgress;
	}

	public void setPhotoProgress(int photoProgress) {
		this.photoProgress = photoProgress;
	}

	public String getJoinerName() {
		return joinerName;
	}

	public void setJoinerName(String joinerName) {
		this.joinerName = joinerName;
	}

	public String getJoinerAvatarUrl() {
		return joinerAvatarUrl;
	}

	public void setJoinerAvatarUrl(String joinerAvatarUrl) {
		this.joinerAvatarUrl = joinerAvatarUrl;
	}

	public boolean isFromGroupChatDetail() {
		return fromGroupChatDetail;
	}

	public void setFromGroupChatDetail(boolean fromGroupChatDetail) {
		this.fromGroupChatDetail = fromGroupChatDetail;
	}

	/**
	 * Returns null when there is no content, or when Gson throws a runtime exception on it, for
	 * example an image getter called on malformed text. Each call builds a new Gson and a new
	 * object, so changes to a returned bean never reach contentJson.
	 */
	private <T> T content(Class<T> cls) {
		if (contentJson == null) {
			return null;
		}
		try {
			// Gson fills only the fields whose names match, so JSON of another kind gives an
			// object with unset fields rather than an error.
			return new Gson().fromJson(contentJson, cls);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public BN_TextJson getTextJson() {
		return content(BN_TextJson.class);
	}

	/**
	 * Returns the image bean. Call it for IMG messages.
	 */
	public BN_ImageJson getImageJson() {
		return content(BN_ImageJson.class);
	}

	public BN_LocationJson getLocationJson() {
		return content(BN_LocationJson.class);
	}

	public BN_MarketJson getMarketJson() {
		return content(BN_MarketJson.class);
	}

	public BN_SpeJson getSpeJson() {
		return content(BN_SpeJson.class);
	}
}
