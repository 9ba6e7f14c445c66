/*
 * Response body for one employee's credit details: rank, identity, avatar, total and available
 * scores, a score breakdown by source, a level value and a flag. Every field is a plain property
 * with no logic.
 */
package com.android.medicine.bean.creditRanking;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 积分详情消息体
 *
 */
public class BN_CreditRankingDetailBody extends  MedicineBaseModelBody{
	/**
	 * Primitive ints default to 0, so a rank or score that is missing from the response cannot be
	 * told apart from a real 0.
	 */
	private int rank;//积分排名
	private String empId;//用户id
	private String empName;//用名名称
	private String headImg;//用户头像
	/**
	 * Nothing here ties totalScore to score or to the sum of train, market, daily and other; each
	 * field holds only the value it was given.
	 */
	private int totalScore;//总积分
	private int score;//可用积分
	private int train;//培训
	private int market;//销售
	private int daily;//日积分
	private int other;//其他
	private int lvl;//降级分数
	private boolean mshopFlag; //是否申请特权店 true 是 false 否
	
	
	
	
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getEmpId() {
		return empId;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public int getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getTrain() {
		return train;
	}
	public void setTrain(int train) {
		this.train = train;
	}
	public int getMarket() {
		return market;
	}
	public void setMarket(int market) {
		this.market = market;
	}
	public int getDaily() {
		return daily;
	}
	public void setDaily(int daily) {
		this.daily = daily;
	}
	public int getOther() {
		return other;
	}
	public void setOther(int other) {
		this.other = other;
	}
	public int getLvl() {
		return lvl;
	}
	public void setLvl(int lvl) {
		this.lvl = lvl;
	}
	/**
	 * The boolean getter uses the is prefix rather than get, which is the form bean-style
	 * accessors expect for a boolean property.
	 */
	public boolean isMshopFlag() {
		return mshopFlag;
	}
	public void setMshopFlag(boolean mshopFlag) {
		this.mshopFlag = mshopFlag;
	}
	
	
}
