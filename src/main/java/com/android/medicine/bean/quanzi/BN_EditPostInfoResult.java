/*
 * Response body for a post that was submitted; its only field is the post's id as a String.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 发帖结果
 */
public class BN_EditPostInfoResult extends MedicineBaseModelBody {

	private String postId;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}
}
