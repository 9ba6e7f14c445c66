/*
 * Carries a single image URL string for one goods line of an order item, stored and returned
 * unchanged.
 */
package com.android.medicine.bean.my.performanceOrder;

import java.io.Serializable;

public class BN_PerformanceOrderGoods implements Serializable {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
