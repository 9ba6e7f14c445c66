/*
 * Response body for a by-name product query, carrying one list of
 * BN_RptPromotionQueryProductsBodyProduct. Unlike BN_RptPromotionQueryProductsBody, it has no
 * record total field.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 促销商品查询-按商品名称
 */
public class BN_PromotionQueryProductsByNameBody extends
		MedicineBaseModelBody {
	private List<BN_RptPromotionQueryProductsBodyProduct> products;

	public List<BN_RptPromotionQueryProductsBodyProduct> getProducts() {
		return products;
	}

	public void setProducts(
			List<BN_RptPromotionQueryProductsBodyProduct> products) {
		this.products = products;
	}

}
