/*
 * Body of the short link reply: the base body fields plus the short url String.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GetShortUrlBody extends MedicineBaseModelBody {

	private String shortUrl;

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

}
