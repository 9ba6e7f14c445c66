/*
 * Holds one combo as a serializable bean: its ids, description, price and saving, quantity, stock
 * flags and product list. The combo list reads desc, price, reduce and druglist, and it reads and
 * flips expend.
 */
package com.android.medicineCommon.widgetview.adapter;

import java.io.Serializable;
import java.util.List;
/**
 * A combo (套餐) of products at a reduced price, as the combo list shows it; expend: its products are shown.
 */
public class BN_DiscountPackageCommon implements Serializable {
	private String packageId;
	private String branchId;
	private String passportId;
	private String desc;
	/**
	 * May be null; the combo list then shows 0.00.
	 */
	private Double price;
	/**
	 * The saving shown beside the price; null shows as 0.00.
	 */
	private Double reduce;
	private Integer quantity;
	private boolean reserve;
	private boolean stockEmpty;
	/**
	 * Whether the products are shown. A tap flips it when the list lets rows fold, and it is kept
	 * on the bean so it outlasts row redraws.
	 */
	private boolean expend;
	/**
	 * Null leaves an expanded row with no product lines.
	 */
	private List<BN_DiscountPackageDrugCommon> druglist;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getReduce() {
		return reduce;
	}

	public void setReduce(Double reduce) {
		this.reduce = reduce;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public boolean isReserve() {
		return reserve;
	}

	public void setReserve(boolean reserve) {
		this.reserve = reserve;
	}

	public boolean isStockEmpty() {
		return stockEmpty;
	}

	public void setStockEmpty(boolean stockEmpty) {
		this.stockEmpty = stockEmpty;
	}

	public boolean isExpend() {
		return expend;
	}

	public void setExpend(boolean expend) {
		this.expend = expend;
	}

	public List<BN_DiscountPackageDrugCommon> getDruglist() {
		return druglist;
	}

	public void setDruglist(List<BN_DiscountPackageDrugCommon> druglist) {
		this.druglist = druglist;
	}
}
