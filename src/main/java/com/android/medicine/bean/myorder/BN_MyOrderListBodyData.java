/*
 * One row of the order list: ids, receiver, creation time, delivery and waybill data, final
 * amount, status and payment codes, refund flags, and the order's BN_OrderImage items. It is a
 * plain bean with no base class, and BN_QueryOrderBody holds the rows. Each int code stays 0 when
 * unset, and for several fields 0 is also a documented code.
 */
package com.android.medicine.bean.myorder;

import java.util.ArrayList;

public class BN_MyOrderListBodyData {

	private String orderId;
	private String receiver;
	/**
	 * Uses the 0/1 coding given on getOnLinePayType, while payType below starts at 1. The two
	 * codes cannot be compared directly.
	 */
	private int onLinePayType;
	private String receiverTel;
	/**
	 * Kept apart from createStr. Both are strings, and nothing here derives one from the other.
	 */
	private String create;
	/** 状态（0 待付款；1已付款；2 待发货；4：已提交待联动优势审核；5:联动优势已审核；99:完成；-1：取消） */
	private int orderStatus;
	private int deliver;
	private String waybillNo;
	private String expressCompany;
	private String createStr;
	/** 最终支付金额 */
	private double finalAmount;
	// 如果当前订单是线下支付，判断是否可上传凭证
	private boolean uploadBill;
	/**
	 * 1-微信在线支付 2-支付宝在线支付 3-货到付款 4-医脉通每月一结
	 */
	private int payType;
	/** 是否可以线上退款 */
	private boolean applyRefund;
	/** 退款状态显示 true可以显示 */
	private boolean reapplyRefund;
	// / 0-待审核；1-待商家确认；2-退货中 3-待退款；4-已退款；-1-已取消
	private int refundStatus;

	/**
	 * Declared as an ArrayList, so the setter takes only an ArrayList. It stays null until set.
	 */
	private ArrayList<BN_OrderImage> microMallOrderDetailVOs;

	/** 0:微信支付 1：支付宝支付 */
	public int getOnLinePayType() {
		return onLinePayType;
	}

	public void setOnLinePayType(int onLinePayType) {
		this.onLinePayType = onLinePayType;
	}

	/**
	 * 0 means pending review and is also the default when the field is unset. -1 means cancelled.
	 */
	public int getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public boolean isReapplyRefund() {
		return reapplyRefund;
	}

	public void setReapplyRefund(boolean reapplyRefund) {
		this.reapplyRefund = reapplyRefund;
	}

	public boolean isApplyRefund() {
		return applyRefund;
	}

	public void setApplyRefund(boolean applyRefund) {
		this.applyRefund = applyRefund;
	}

	/**
	 * The codes start at 1, so an unset value of 0 matches none of the four documented payment
	 * types.
	 */
	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public double getFinalAmount() {
		return finalAmount;
	}

	public void setFinalAmount(double finalAmount) {
		this.finalAmount = finalAmount;
	}

	public String getCreateStr() {
		return createStr;
	}

	public void setCreateStr(String createStr) {
		this.createStr = createStr;
	}

	public String getExpressCompany() {
		return expressCompany;
	}

	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public int getDeliver() {
		return deliver;
	}

	public void setDeliver(int deliver) {
		this.deliver = deliver;
	}

	/**
	 * 0 means awaiting payment and is also the value of an unset field. -1 means cancelled, and
	 * the documented codes skip 3 and jump from 5 to 99.
	 */
	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getCreate() {
		return create;
	}

	public void setCreate(String create) {
		this.create = create;
	}

	public String getReceiverTel() {
		return receiverTel;
	}

	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReceiver() {
		return receiver;
	}

	public ArrayList<BN_OrderImage> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}

	public void setMicroMallOrderDetailVOs(
			ArrayList<BN_OrderImage> microMallOrderDetailVOs) {
		this.microMallOrderDetailVOs = microMallOrderDetailVOs;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public boolean isUploadBill() {
		return uploadBill;
	}

	public void setUploadBill(boolean uploadBill) {
		this.uploadBill = uploadBill;
	}
}
