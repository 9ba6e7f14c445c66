package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/**
 * 聊天中的一条图片消息(IMG)：图片地址(发出前为本地文件路径)。
 */
public class BN_ImageJson implements Serializable {

	/**
	 * May hold a local path or a URL, so loaders must handle both.
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
