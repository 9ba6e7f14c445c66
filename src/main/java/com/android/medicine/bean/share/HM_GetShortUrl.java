package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

/**
 * 获取短链接: the long url to shorten.
 */
public class HM_GetShortUrl extends HttpParamsModel {

	public String url;

	/**
	 * Stored as given, with no check for null or empty.
	 */
	public HM_GetShortUrl(String url) {
		this.url = url;
	}
}
