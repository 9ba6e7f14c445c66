/*
 * Response body for one promotion: title and description, validity range, status codes, limits and
 * counters, and the list of BN_PromotionProduct items, all stored without validation.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 优惠活动详情
 */
public class BN_PromotionDetailBody extends MedicineBaseModelBody {

	private String title;
	private String desc;
	/**
	 * The validity bounds are Strings; nothing here parses them or checks that validBegin comes
	 * before validEnd.
	 */
	private String validBegin;
	private String validEnd;
	private int status;
	private int pushStatus;
	/**
	 * Limits and counters are primitive ints that read 0 when unset. Nothing compares statTotal
	 * against limitTotal, so 50 used of a limit of 50 is not flagged here.
	 */
	private int limitTotal;
	private int statTotal;
	private int limitPersonTimes;
	private int statBranch;
	/**
	 * Held by reference with no copy and may be null.
	 */
	private List<BN_PromotionProduct> products;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getValidBegin() {
		return validBegin;
	}

	public void setValidBegin(String validBegin) {
		this.validBegin = validBegin;
	}

	public String getValidEnd() {
		return validEnd;
	}

	public void setValidEnd(String validEnd) {
		this.validEnd = validEnd;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}

	public int getLimitTotal() {
		return limitTotal;
	}

	public void setLimitTotal(int limitTotal) {
		this.limitTotal = limitTotal;
	}

	public int getStatTotal() {
		return statTotal;
	}

	public void setStatTotal(int statTotal) {
		this.statTotal = statTotal;
	}

	public int getLimitPersonTimes() {
		return limitPersonTimes;
	}

	public void setLimitPersonTimes(int limitPersonTimes) {
		this.limitPersonTimes = limitPersonTimes;
	}

	public int getStatBranch() {
		return statBranch;
	}

	public void setStatBranch(int statBranch) {
		this.statBranch = statBranch;
	}

	public List<BN_PromotionProduct> getProducts() {
		return products;
	}

	public void setProducts(List<BN_PromotionProduct> products) {
		this.products = products;
	}
}
