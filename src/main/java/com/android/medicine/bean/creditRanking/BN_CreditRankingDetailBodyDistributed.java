/*
 * Plain display item for one entry in the score breakdown: a label, a numeric value and a color
 * value. It is not a response body and extends no base model.
 */
package com.android.medicine.bean.creditRanking;

/**
 * 积分详情的分布详情
 *
 */
public class BN_CreditRankingDetailBodyDistributed {
	//积分描述
	private String pointName;	
	//积分的数值
	private int pointNum;	
	//显示前两位不同的颜色
	private int pointColor;
	
	/**
	 * The only constructor needs all three values and checks none of them, so a null name or any
	 * int color is stored exactly as given.
	 */
	public BN_CreditRankingDetailBodyDistributed(String pointName, int pointNum, int pointColor) {
		super();
		this.pointName = pointName;
		this.pointNum = pointNum;
		this.pointColor = pointColor;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public int getPointNum() {
		return pointNum;
	}

	public void setPointNum(int pointNum) {
		this.pointNum = pointNum;
	}

	public int getPointColor() {
		return pointColor;
	}

	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
	}

}
