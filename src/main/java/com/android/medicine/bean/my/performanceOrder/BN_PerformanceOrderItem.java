/*
 * Describes one order in the performance listing: its code, a creation text, a final amount kept
 * as a string, an integer reward score, and the list of goods whose image URLs it holds. The
 * accessors only store and return these values.
 */
package com.android.medicine.bean.my.performanceOrder;

import java.io.Serializable;
import java.util.List;

public class BN_PerformanceOrderItem implements Serializable {

	private String orderCode;
	/**
	 * createStr and finalAmount stay strings, so their display form is whatever the source
	 * supplied.
	 */
	private String createStr;
	private String finalAmount;
	private int rewardScore;
	/**
	 * Null when never set, so callers that iterate it should check for null first.
	 */
	private List<BN_PerformanceOrderGoods> microMallOrderDetailVOs;

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getCreateStr() {
		return createStr;
	}

	public void setCreateStr(String createStr) {
		this.createStr = createStr;
	}

	public String getFinalAmount() {
		return finalAmount;
	}

	public void setFinalAmount(String finalAmount) {
		this.finalAmount = finalAmount;
	}

	public int getRewardScore() {
		return rewardScore;
	}

	public void setRewardScore(int rewardScore) {
		this.rewardScore = rewardScore;
	}

	public List<BN_PerformanceOrderGoods> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}

	public void setMicroMallOrderDetailVOs(List<BN_PerformanceOrderGoods> microMallOrderDetailVOs) {
		this.microMallOrderDetailVOs = microMallOrderDetailVOs;
	}

}
