/*
 * Plain record for one order row in the invoice lists: drug details, order source and type, status
 * tag, prompt text, coupon data and trade time. Each field has a getter and setter that store or
 * return the value unchanged, with no validation and no rules across fields. String fields start
 * as null, and numeric and boolean fields start as 0 or false. An unset value therefore cannot be
 * told apart from an explicit zero or false.
 */
package com.android.medicine.bean.uploadInvoice;

public class BN_UploadInvoiceListBodyData {
	// couponTag:你的美券余额（返回“”则不显示该标签）
	// "couponValue":5//美券面值
	// "priceInfo":订单提示信息
	// "newTag":"(新名称)"
	// "tradeTime":"(返回示例：2013-11-11 18:0)"//订单的时间
	// "couponRemark":""//发票备注
	private String beginTime;// 积分兑换----此项无值
	private String endTime;// 积分兑换----此项无值
	private String factoryName;// 积分兑换----此项无值
	private String signCode;// 积分兑换----此项无值
	private String groupName;// 积分兑换----此项无值
	private String proName;// 积分兑换----此项无值
	private String spec;// 积分兑换----此项无值
	private String signCodeMatchName;// 二维码换算的名称
	/**
	 * A primitive boolean, so an unset value reads as false rather than unknown.
	 */
	private boolean chronic;// 积分兑换----此项无值
	private String orderId;
	private String imgUrl;// 积分兑换----此项无值

	// orderId : string, 订单id
	// tag : string , 状态 ：（结算积分、京东E卡、商品配送中等
	// 如果需要显示编辑图片：积分---编辑图片----此项无值
	// 如果需要显示点击编辑：美券---点击编辑----此项无值
	// source : int , 订单来源，1:拜访订单，2:京东订单, 3:兑换积分
	// type : string , 订单类型：1:拜访订单上的结算积分，2:拜访订单上的美券抵用券，3:京东E卡，4:商品配送中等
	// imgUrl : string, 图片编辑状态：0:点击编辑，1:京东E卡图标，2:编辑图片...
	// proName : string,药品名称
	// spec : string,规格
	// signCode : string,最小单位
	// factoryName : string,生产厂家
	// groupName : string, 组别
	// beginTime : string, 生效时间
	// chronic : boolean, true为慢病
	// endTime : string 截至时间

	private String promptContent;// 提示
	/**
	 * Stored separately from promptContent and not linked to it here, so a true flag can sit
	 * beside null content.
	 */
	private boolean needShowPrompt;// 是否要显示提示
	private String couponRemark;// 发票备注

	/**
	 * Source is an int while type below is a String, so compare source by number and type by text.
	 */
	private int source;
	private String type;
	private String tag;
	/**
	 * Has no note beside it; like source, it reads as 0 when unset.
	 */
	private int scope;
	private String newTag;
	private String priceInfo;
	/**
	 * Kept as a String even though the sample value is numeric, so any arithmetic needs a parse
	 * step, which fails on empty or null text.
	 */
	private String couponValue;
	/**
	 * Empty and null are different values here; the hide-the-tag case marked by an empty string
	 * does not cover null, so callers must handle both.
	 */
	private String couponTag;
	/**
	 * Stored as raw text in the sample format above; no parsing or time-zone handling happens
	 * here.
	 */
	private String tradeTime;

	public String getCouponRemark() {
		return couponRemark;
	}

	public void setCouponRemark(String couponRemark) {
		this.couponRemark = couponRemark;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getSignCodeMatchName() {
		return signCodeMatchName;
	}

	public void setSignCodeMatchName(String signCodeMatchName) {
		this.signCodeMatchName = signCodeMatchName;
	}

	public boolean isNeedShowPrompt() {
		return needShowPrompt;
	}

	public void setNeedShowPrompt(boolean needShowPrompt) {
		this.needShowPrompt = needShowPrompt;
	}

	public String getPromptContent() {
		return promptContent;
	}

	public void setPromptContent(String promptContent) {
		this.promptContent = promptContent;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getSignCode() {
		return signCode;
	}

	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isChronic() {
		return chronic;
	}

	public void setChronic(boolean chronic) {
		this.chronic = chronic;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public String getNewTag() {
		return newTag;
	}

	public void setNewTag(String newTag) {
		this.newTag = newTag;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public String getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(String couponValue) {
		this.couponValue = couponValue;
	}

	public String getCouponTag() {
		return couponTag;
	}

	public void setCouponTag(String couponTag) {
		this.couponTag = couponTag;
	}
}
