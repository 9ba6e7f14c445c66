/*
 * Plain record for one entry in a list of orders, held inside BN_QueryMallProsBody. It extends no
 * base model and pairs each private field with a getter and setter. String fields start as null
 * and int fields start as 0, so an entry missing a value gives null or 0 to callers. Dates are
 * kept as raw strings and are not parsed here.
 */
package com.android.medicine.bean.my.myVerifyHistory;

public class BN_QueryMallPros {
	private String title;
	private String imgUrl;
	private String orderId;
	/**
	 * Score and level are ints, so a value absent from the data reads as 0.
	 */
	private int score;
	private int level;
	private String chargeNo;
	private String postAddress;// 配送地址
	private String drawRemark;// 提现备注
	/**
	 * Kept as an unparsed string; any date formatting or comparison is up to callers.
	 */
	private String drawDate;// 提现日期
	private String exchangeCode;// 兑换码
	private String exchangeDate;// 兑换日期
	/**
	 * The int codes are stored as received; their meanings are not defined in this class.
	 */
	private int status;// 兑换状态
	private int exchangeType;// 兑换方式
	private String userName;// 会员名称
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getChargeNo() {
		return chargeNo;
	}

	public void setChargeNo(String chargeNo) {
		this.chargeNo = chargeNo;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public String getDrawRemark() {
		return drawRemark;
	}

	public void setDrawRemark(String drawRemark) {
		this.drawRemark = drawRemark;
	}

	public String getDrawDate() {
		return drawDate;
	}

	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getExchangeDate() {
		return exchangeDate;
	}

	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(int exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
