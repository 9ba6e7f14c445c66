/*
 * Response body holding a tag string plus two lists: products of BN_ActivityProduct and rules of
 * BN_ActivityRule. Each is read and written through plain getters and setters.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ActivityListBody extends MedicineBaseModelBody {
	private String tag;
	/**
	 * Both lists stay null until set. The getters return the stored list itself, so a caller that
	 * changes it changes this body.
	 */
	private List<BN_ActivityProduct> products;
	private List<BN_ActivityRule> rules;
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public List<BN_ActivityProduct> getProducts() {
		return products;
	}
	public void setProducts(List<BN_ActivityProduct> products) {
		this.products = products;
	}
	public List<BN_ActivityRule> getRules() {
		return rules;
	}
	public void setRules(List<BN_ActivityRule> rules) {
		this.rules = rules;
	}
	
}
