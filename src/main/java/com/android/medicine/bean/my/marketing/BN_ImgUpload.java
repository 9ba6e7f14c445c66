/*
 * Wraps the image upload result in a nested body that holds the URL.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ImgUpload extends MedicineBaseModelBody {

	/**
	 * Read the URL with getBody().getUrl(), checking first that body is not null.
	 */
	private BN_ImgUploadBody body;

	public BN_ImgUploadBody getBody() {
		return body;
	}

	public void setBody(BN_ImgUploadBody body) {
		this.body = body;
	}

}
