/*
 * Plain record for one exchanged item: title, image, id, price in points, code, date and status.
 * Each field has a getter and setter that pass the value through with no checks or conversion.
 */
package com.android.medicine.bean.uploadInvoice;

public class BN_ExchangeGoodsBodyData {
	private String title;//商品名称
	private String imgUrl;//商品图片
	private String drawId;//商品id
	/**
	 * Held as an int, so a missing price reads as 0.
	 */
	private int score;//兑换价格
	private String exchangeCode;//兑换码
	/**
	 * Kept as raw text; no date parsing happens here.
	 */
	private String exchangeDate;//兑换日期
	/**
	 * An int with no named constants beside it; an unset status reads as 0.
	 */
	private int status;//兑换状态
	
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
	public String getDrawId() {
		return drawId;
	}
	public void setDrawId(String drawId) {
		this.drawId = drawId;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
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
	

}
