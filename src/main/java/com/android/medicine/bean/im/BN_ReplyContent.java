/*
 * One reply text with its id, both Strings, in a Serializable class with no other behavior.
 */
package com.android.medicine.bean.im;

import java.io.Serializable;

/**
 * 常用语
 */
public class BN_ReplyContent implements Serializable {

	private String id;
	private String content;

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
}
