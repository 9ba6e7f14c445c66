/*
 * Response body holding a branch id plus twenty doubles in five groups, prefixed branch, wx,
 * alipay, face and deposit. Each group has the same four members in the same order (PayCount, Pay,
 * RefundCount and Refund), each with a plain getter and setter. Nothing here sums or cross-checks
 * the groups, so any total across them has to be computed by the caller.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_OrderStatisBody extends MedicineBaseModelBody {
	// 营销统计

	private String branchId; // 机构id

	/**
	 * Counts are typed double like the other values, so they can hold fractions. An unset value
	 * reads as 0.0, which looks the same as a real zero.
	 */
	private double branchPayCount;

	private double branchPay;

	private double branchRefundCount;

	private double branchRefund;

	/**
	 * Each later prefix repeats the branch group's four fields in the same order, so the twenty
	 * values line up as a five-by-four table. Adding a prefix means adding all four fields and
	 * their accessors.
	 */
	private double wxPayCount;

	private double wxPay;

	private double wxRefundCount;

	private double wxRefund;

	private double alipayPayCount;

	private double alipayPay;

	private double alipayRefundCount;

	private double alipayRefund;

	private double facePayCount;

	private double facePay;

	private double faceRefundCount;

	private double faceRefund;

	private double depositPayCount;

	private double depositPay;

	private double depositRefundCount;

	private double depositRefund;

	
	
	/**
	 * Returns null until setBranchId runs, while the doubles default to 0.0.
	 */
	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public double getBranchPayCount() {
		return branchPayCount;
	}

	public void setBranchPayCount(double branchPayCount) {
		this.branchPayCount = branchPayCount;
	}

	/**
	 * Values come back unchanged with no rounding. A caller adding two of them, such as 0.1 and
	 * 0.2, gets 0.30000000000000004, which needs formatting before it is shown.
	 */
	public double getBranchPay() {
		return branchPay;
	}

	public void setBranchPay(double branchPay) {
		this.branchPay = branchPay;
	}

	public double getBranchRefundCount() {
		return branchRefundCount;
	}

	public void setBranchRefundCount(double branchRefundCount) {
		this.branchRefundCount = branchRefundCount;
	}

	public double getBranchRefund() {
		return branchRefund;
	}

	public void setBranchRefund(double branchRefund) {
		this.branchRefund = branchRefund;
	}

	public double getWxPayCount() {
		return wxPayCount;
	}

	public void setWxPayCount(double wxPayCount) {
		this.wxPayCount = wxPayCount;
	}

	public double getWxPay() {
		return wxPay;
	}

	public void setWxPay(double wxPay) {
		this.wxPay = wxPay;
	}

	public double getWxRefundCount() {
		return wxRefundCount;
	}

	public void setWxRefundCount(double wxRefundCount) {
		this.wxRefundCount = wxRefundCount;
	}

	public double getWxRefund() {
		return wxRefund;
	}

	public void setWxRefund(double wxRefund) {
		this.wxRefund = wxRefund;
	}

	public double getAlipayPayCount() {
		return alipayPayCount;
	}

	public void setAlipayPayCount(double alipayPayCount) {
		this.alipayPayCount = alipayPayCount;
	}

	public double getAlipayPay() {
		return alipayPay;
	}

	public void setAlipayPay(double alipayPay) {
		this.alipayPay = alipayPay;
	}

	public double getAlipayRefundCount() {
		return alipayRefundCount;
	}

	public void setAlipayRefundCount(double alipayRefundCount) {
		this.alipayRefundCount = alipayRefundCount;
	}

	public double getAlipayRefund() {
		return alipayRefund;
	}

	public void setAlipayRefund(double alipayRefund) {
		this.alipayRefund = alipayRefund;
	}

	public double getFacePayCount() {
		return facePayCount;
	}

	public void setFacePayCount(double facePayCount) {
		this.facePayCount = facePayCount;
	}

	public double getFacePay() {
		return facePay;
	}

	public void setFacePay(double facePay) {
		this.facePay = facePay;
	}

	public double getFaceRefundCount() {
		return faceRefundCount;
	}

	public void setFaceRefundCount(double faceRefundCount) {
		this.faceRefundCount = faceRefundCount;
	}

	public double getFaceRefund() {
		return faceRefund;
	}

	public void setFaceRefund(double faceRefund) {
		this.faceRefund = faceRefund;
	}

	public double getDepositPayCount() {
		return depositPayCount;
	}

	public void setDepositPayCount(double depositPayCount) {
		this.depositPayCount = depositPayCount;
	}

	public double getDepositPay() {
		return depositPay;
	}

	public void setDepositPay(double depositPay) {
		this.depositPay = depositPay;
	}

	public double getDepositRefundCount() {
		return depositRefundCount;
	}

	public void setDepositRefundCount(double depositRefundCount) {
		this.depositRefundCount = depositRefundCount;
	}

	public double getDepositRefund() {
		return depositRefund;
	}

	/**
	 * Setters store the value as passed; negatives and NaN are accepted because no check is made.
	 */
	public void setDepositRefund(double depositRefund) {
		this.depositRefund = depositRefund;
	}

}
