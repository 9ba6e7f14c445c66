/*
 * Holds one entry of a promotion-order listing as a plain Serializable bean. Each field has a
 * matching getter and setter that read and write it directly, with no checks or conversion, so
 * whatever the caller or deserializer puts in comes back unchanged. Being Serializable lets an
 * instance be passed whole, for example as an Android Intent extra.
 */
package com.android.medicine.bean.my.order;

import java.io.Serializable;

public class BN_PromotionOrderQueryBranchBodyList implements Serializable {

	private String id;
	private String title;
	private String remark;
	private String desc;
	private String banner;
	private String proName;
	private String nick;
	/**
	 * price, discount and date are kept as text exactly as received. Nothing here parses them, so
	 * formatting or arithmetic is left to the caller.
	 */
	private String price;
	/**
	 * quantity is a double while the count fields are ints, so a fractional value such as 1.5
	 * survives here. When never set it reads 0.0.
	 */
	private double quantity;
	private String date;
	private int type;
	private String discount;
	private int totalLargess;
	private String inviter;
	private String inviterName;
	private String receipt;
	/**
	 * empty, count and emptyCount are plain ints that default to 0 when never set, so a reader
	 * cannot tell an absent value from a real zero.
	 */
	private int empty;
	private int count;
	private int emptyCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public int getTotalLargess() {
		return totalLargess;
	}

	public void setTotalLargess(int totalLargess) {
		this.totalLargess = totalLargess;
	}

	public String getInviter() {
		return inviter;
	}

	public void setInviter(String inviter) {
		this.inviter = inviter;
	}

	public String getInviterName() {
		return inviterName;
	}

	public void setInviterName(String inviterName) {
		this.inviterName = inviterName;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public int getEmpty() {
		return empty;
	}

	public void setEmpty(int empty) {
		this.empty = empty;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getEmptyCount() {
		return emptyCount;
	}

	public void setEmptyCount(int emptyCount) {
		this.emptyCount = emptyCount;
	}

}
