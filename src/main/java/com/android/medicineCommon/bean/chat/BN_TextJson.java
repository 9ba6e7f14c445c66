package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条文字消息(TXT)。
 */
public class BN_TextJson implements Serializable {

	/**
	 * Null when the JSON has no content key, and display code should expect that.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
