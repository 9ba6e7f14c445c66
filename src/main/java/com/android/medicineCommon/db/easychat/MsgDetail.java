package com.android.medicineCommon.db.easychat;

import com.android.medicineCommon.bean.chat.BN_DrugNewJson;
import com.android.medicineCommon.bean.chat.BN_ImageJson;
import com.android.medicineCommon.bean.chat.BN_SpeJson;
import com.android.medicineCommon.bean.chat.BN_TextJson;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One message of a group chat (a store's session with its customers), as the server sends it and
 * as it is kept on the device. contentJson holds the content of its contentType (TXT, IMG, MPRO,
 * SPE...); convertJson reads it into the matching typed field. sendStatus of an own message: "0"
 * sent, "1" shown only here (never sent), "2" sending, "3" failed. direction 1 is an own message.
 */
public class MsgDetail implements Serializable {

	/**
	 * This single Gson is shared by all messages. Gson instances are thread-safe.
	 */
	private static final Gson GSON = new Gson();

	private String detailId;
	private String uuid;
	private long sessionId;
	private String type;
	private String contentType;
	private String contentJson;
	private long createTime;
	/**
	 * Here "0" means sent, unlike Messages, where "0" means failed. MsgDetailDaoInfc.saveAll with
	 * replace drops the rows that have "0".
	 */
	private String sendStatus = "0";
	/**
	 * A value of 1 marks an own message. The default is 0.
	 */
	private int direction;
	private String joinerName;
	private String joinerAvatarUrl;

	/**
	 * Gson skips transient fields, so these are never stored. After a load they stay empty or
	 * false until convertJson runs.
	 */
	private transient boolean fromGroupChatDetail;
	private transient BN_TextJson textJson;
	private transient BN_ImageJson imageJson;
	private transient BN_DrugNewJson drugNewJson;
	private transient BN_SpeJson speJson;

	/** Reads contentJson into the typed field of contentType. */
	public void convertJson() {
		// Without content, or for a contentType other than these four, no typed field is set.
		// Values parsed earlier are left in place. Malformed JSON throws JsonSyntaxException to
		// the caller.
		if (contentJson == null || contentType == null) {
			return;
		}
		if ("TXT".equals(contentType)) {
			textJson = GSON.fromJson(contentJson, BN_TextJson.class);
		} else if ("IMG".equals(contentType)) {
			imageJson = GSON.fromJson(contentJson, BN_ImageJson.class);
		} else if ("MPRO".equals(contentType)) {
			drugNewJson = GSON.fromJson(contentJson, BN_DrugNewJson.class);
		} else if ("SPE".equals(contentType)) {
			speJson = GSON.fromJson(contentJson, BN_SpeJson.class);
		}
	}

	/** Sets the content of contentType from its typed object. */
	public void setContent(String contentType, Object content) {
		this.contentType = contentType;
		// contentJson is set before convertJson, so the typed field always matches the new
		// content.
		this.contentJson = GSON.toJson(content);
		convertJson();
	}

	/** Takes the stored state of the same message (after it was sent). */
	public void valueOf(MsgDetail other) {
		if (other == null) {
			return;
		}
		// Every stored field is copied. The transient ones are not, so fromGroupChatDetail keeps
		// its own value. The typed fields are rebuilt from the copied content.
		detailId = other.detailId;
		uuid = other.uuid;
		sessionId = other.sessionId;
		type = other.type;
		contentType = other.contentType;
		contentJson = other.contentJson;
		createTime = other.createTime;
		sendStatus = other.sendStatus;
		direction = other.direction;
		joinerName = other.joinerName;
		joinerAvatarUrl = other.joinerAvatarUrl;
		convertJson();
	}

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

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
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

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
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

	public BN_TextJson getTextJson() {
		return textJson;
	}

	public BN_ImageJson getImageJson() {
		return imageJson;
	}

	public BN_DrugNewJson getDrugNewJson() {
		return drugNewJson;
	}

	public BN_SpeJson getSpeJson() {
		return speJson;
	}
}
