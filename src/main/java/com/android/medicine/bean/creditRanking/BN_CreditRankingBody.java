/*
 * Response body for the credit ranking: one page of ranking entries, the caller's own entry kept
 * in a separate field, and a total.
 */
package com.android.medicine.bean.creditRanking;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 积分排行榜消息体
 *
 */
public class BN_CreditRankingBody extends MedicineBaseModelBody {
	private List<BN_EmpScoreRankVo> list;//积分排行榜列表
	/**
	 * self is held apart from list, so the caller's entry is available even when it does not
	 * appear on the returned page.
	 */
	private BN_EmpScoreRankVo self;//个人积分排行
	/**
	 * totalAmount is a plain int and reads as 0 when absent.
	 */
	private int totalAmount;
	public List<BN_EmpScoreRankVo> getList() {
		return list;
	}
	public void setList(List<BN_EmpScoreRankVo> list) {
		this.list = list;
	}
	public BN_EmpScoreRankVo getSelf() {
		return self;
	}
	public void setSelf(BN_EmpScoreRankVo self) {
		this.self = self;
	}
	public int getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}
	
}
