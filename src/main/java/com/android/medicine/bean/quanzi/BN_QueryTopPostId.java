/*
 * Wraps a single post id in a MedicineBaseModelBody response; the id is null until set.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 置顶帖子
 */
public class BN_QueryTopPostId extends MedicineBaseModelBody {

	private String postId;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}
}
