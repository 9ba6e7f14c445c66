/*
 * Response body for a paged product query: one list of BN_RptPromotionQueryProductsBodyProduct
 * plus a record total. The list element type is the same one used by
 * BN_PromotionQueryProductsByNameBody.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 促销商品查询-按商品
 */
public class BN_RptPromotionQueryProductsBody extends
		MedicineBaseModelBody {
	private List<BN_RptPromotionQueryProductsBodyProduct> products;
	/**
	 * Primitive int, 0 when unset. It is kept separately from the products list and is not derived
	 * from its size.
	 */
	private int totalRecords;//总条数

	public List<BN_RptPromotionQueryProductsBodyProduct> getProducts() {
		return products;
	}

	public void setProducts(
			List<BN_RptPromotionQueryProductsBodyProduct> products) {
		this.products = products;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}
}
