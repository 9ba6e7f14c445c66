/*
 * Request parameters for a product detail lookup: the product id, city and coordinates, all
 * assigned by the constructor in that order.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyProductDetail extends HttpParamsModel {

	public String id; // 商品-条码
	public String city; // 城市

	/**
	 * Coordinates are kept as strings, so no numeric or range check happens here.
	 */
	public String longitude;

	public String latitude;

	public HM_PharmacyProductDetail(String id, String city, String longitude,
			String latitude) {
		super();
		this.id = id;
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
	}

}
