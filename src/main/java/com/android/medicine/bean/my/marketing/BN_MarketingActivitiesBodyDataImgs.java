/*
 * Serializable pair of an image string and an integer sort value. The sort field holds whatever
 * number is set and does nothing to reorder images here.
 */
package com.android.medicine.bean.my.marketing;

import java.io.Serializable;

public class BN_MarketingActivitiesBodyDataImgs implements Serializable {

	/**
	 * A fixed id keeps previously serialized instances readable across builds, as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = -8957258459604770072L;

	private String normalImg;

	private int sort;

	public String getNormalImg() {
		return normalImg;
	}

	public void setNormalImg(String normalImg) {
		this.normalImg = normalImg;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
