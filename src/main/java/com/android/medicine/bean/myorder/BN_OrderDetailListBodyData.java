/*
 * One product line in an order's detail list: product codes and name, price strings, quantity,
 * spec and image, the activity it belongs to, and gift or freebie data. Fields are declared next
 * to their accessors in several groups, not all at the top, so the full field set is spread
 * through the class. No accessor validates or converts anything.
 */
package com.android.medicine.bean.myorder;

public class BN_OrderDetailListBodyData {

	private String groupProductCode;

	public String getGroupProductCode() {
		return groupProductCode;
	}

	public void setGroupProductCode(String groupProductCode) {
		this.groupProductCode = groupProductCode;
	}

	private String proName;
	/**
	 * The discount price, like the unit price, is stored as a string. Callers must parse both
	 * before any arithmetic and handle null or non-numeric text.
	 */
	private String priceDiscount;
	private int actType;
	private String actTitle;
	/**
	 * Quantity as an int. It reads 0 when the field was never set.
	 */
	private int proAmount;
	private String productCode;
	private String price;
	private String actDesc;
	private String actId;
	private String imgUrl;
	private String spec;
	/**
	 * Independent of freebieFlag below. No code here links them, so a line may set either, both or
	 * neither.
	 */
	private boolean giftPkgFlag;

	private String branchProId;

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	/**
	 * Not checked by the freebie quantity or name accessors, so those values may be read even when
	 * this is false.
	 */
	private boolean freebieFlag;

	public boolean isFreebieFlag() {
		return freebieFlag;
	}

	public void setFreebieFlag(boolean freebieFlag) {
		this.freebieFlag = freebieFlag;
	}

	private String giftId;

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	/**
	 * An int code whose values are not documented here. It defaults to 0 when unset.
	 */
	private int giftSource;

	public int getGiftSource() {
		return giftSource;
	}

	public void setGiftSource(int giftSource) {
		this.giftSource = giftSource;
	}

	/**
	 * Freebie quantity and name are stored apart from the product's own proAmount and proName.
	 */
	private int freeBieQty;
	private String freeBieName;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getPriceDiscount() {
		return priceDiscount;
	}

	public void setPriceDiscount(String priceDiscount) {
		this.priceDiscount = priceDiscount;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	public int getProAmount() {
		return proAmount;
	}

	public void setProAmount(int proAmount) {
		this.proAmount = proAmount;
	}

	public int getFreeBieQty() {
		return freeBieQty;
	}

	public void setFreeBieQty(int freeBieQty) {
		this.freeBieQty = freeBieQty;
	}

	public String getFreeBieName() {
		return freeBieName;
	}

	public void setFreeBieName(String freeBieName) {
		this.freeBieName = freeBieName;
	}

	/** 单价 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getActDesc() {
		return actDesc;
	}

	public void setActDesc(String actDesc) {
		this.actDesc = actDesc;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	/** 是否是赠品包 */
	public boolean isGiftPkgFlag() {
		return giftPkgFlag;
	}

	public void setGiftPkgFlag(boolean giftPkgFlag) {
		this.giftPkgFlag = giftPkgFlag;
	}

}
