/*
 * Holds only the URL of an uploaded image.
 */
package com.android.medicine.bean.my.marketing;

public class BN_ImgUploadBody {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
