/*
 * Holds one product of a combo as a serializable bean. The combo list prints its name, spec, price
 * and count, and hands on its branchProId when the product is tapped.
 */
package com.android.medicineCommon.widgetview.adapter;

import java.io.Serializable;
/**
 * A product of a combo (套餐), as the combo list shows it.
 */
public class BN_DiscountPackageDrugCommon implements Serializable {
	private String packageId;
	/**
	 * Passed to productDetailClick when the product's line is tapped.
	 */
	private String branchProId;
	private String name;
	/**
	 * Null prints as empty in the product line.
	 */
	private String spec;
	private String imgUrl;
	/**
	 * Kept as text and printed as it comes, as is count.
	 */
	private String price;
	private String count;
	private boolean reserve;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public boolean isReserve() {
		return reserve;
	}

	public void setReserve(boolean reserve) {
		this.reserve = reserve;
	}
}
