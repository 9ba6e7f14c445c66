/*
 * Response body for the detail of one shop order: ids, status codes, delivery and payment modes,
 * receiver data, money amounts, coupon and customer fields, shipping data, refund state, and three
 * item lists. The int codes are explained in the field comments, but nothing in the class checks
 * that a value is one of them, so an unlisted code passes through as is. Ordinary goods sit in
 * microMallOrderDetailVOs and trade-in goods in redemptionList. Combos sit in comboList, and each
 * BN_OrderComboData there has its own microMallOrderDetailVOs, so a full item count has to walk
 * all three.
 */
package com.android.medicine.bean.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 门店订单详情（queryShopOrderDetail）
 */
public class BN_QueryOrderDetailBody extends MedicineBaseModelBody {
	/**
	 * orderId and orderCode are separate values: HM_QueryOrderDetail names an order by orderId,
	 * while HM_OrderOperator names it by orderCode, so both are needed from this body.
	 */
	private String orderId; // 订单id
	private String orderCode; // 订单编号
	/**
	 * These ints read 0 until set, and 0 is a listed code only for refundStatus, so an unset
	 * orderStatus, deliver or payType has no listed meaning.
	 */
	private int orderStatus; // 1待接单 2进行中 3配送中 5交易取消 6待取货 8已删除 9已收货
	private int deliver; // 1到店自提 2送货上门 3物流快递
	private int payType; // 1到店支付 2在线支付
	/**
	 * An unset onLinePayType reads 0, which is neither 1 nor 3, so it falls into the other-value
	 * case.
	 */
	private int onLinePayType; // 1支付宝 3钱包 其他微信
	private String receiver; // 收货人
	private String receiverTel; // 收货人电话
	private String receiverAddr; // 收货地址
	/**
	 * latitude and longitude are Strings, so they need parsing, for example with
	 * Double.parseDouble, before use as coordinates; a null or malformed value makes that parse
	 * throw.
	 */
	private String latitude;
	private String longitude;
	private String createStr; // 下单时间
	private String operatorName; // 经办人
	private String remark; // 买家留言
	/**
	 * The amounts are doubles, so sums built from them are binary fractions: 0.1 + 0.2 gives
	 * 0.30000000000000004, and results need rounding to two places for display.
	 */
	private double orderAmount; // 商品金额
	private double deliveryFee; // 运费
	private double finalAmount; // 实付金额
	private double platformCouponAmount; // 平台优惠
	private double branchCouponAmount; // 门店优惠
	private double vipAmount; // 会员优惠
	private String couponTitle; // 使用的优惠券
	private String customerId; // 下单的客户
	private String customerImgUrl;
	private String expressCompany; // 物流公司
	private String waybillNo; // 运单号
	/**
	 * expId is an int, like BN_QueryLCData.expId, while HM_FillLogistics takes it as a String.
	 */
	private int expId;
	private int refundStatus; // 0无退款 2已发起退款 3已发起申请 4已完成退款 5审核不通过 6退款失败
	/**
	 * applyRefund and reapplyRefund read false until set and are read through isApplyRefund and
	 * isReapplyRefund.
	 */
	private boolean applyRefund;
	private boolean reapplyRefund;
	private String timeTip; // 倒计时提示
	/**
	 * Each of the three lists is null until set. The getters return the stored lists themselves,
	 * so readers must handle null, and changes made through a getter show up in this body.
	 */
	private List<BN_OrderDetailListBodyData> microMallOrderDetailVOs; // 普通商品
	private List<BN_OrderComboData> comboList; // 套餐
	private List<BN_OrderDetailListBodyData> redemptionList; // 换购商品

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getDeliver() {
		return deliver;
	}

	public void setDeliver(int deliver) {
		this.deliver = deliver;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getOnLinePayType() {
		return onLinePayType;
	}

	public void setOnLinePayType(int onLinePayType) {
		this.onLinePayType = onLinePayType;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiverTel() {
		return receiverTel;
	}

	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}

	public String getReceiverAddr() {
		return receiverAddr;
	}

	public void setReceiverAddr(String receiverAddr) {
		this.receiverAddr = receiverAddr;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCreateStr() {
		return createStr;
	}

	public void setCreateStr(String createStr) {
		this.createStr = createStr;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public double getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(double deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public double getFinalAmount() {
		return finalAmount;
	}

	public void setFinalAmount(double finalAmount) {
		this.finalAmount = finalAmount;
	}

	public double getPlatformCouponAmount() {
		return platformCouponAmount;
	}

	public void setPlatformCouponAmount(double platformCouponAmount) {
		this.platformCouponAmount = platformCouponAmount;
	}

	public double getBranchCouponAmount() {
		return branchCouponAmount;
	}

	public void setBranchCouponAmount(double branchCouponAmount) {
		this.branchCouponAmount = branchCouponAmount;
	}

	public double getVipAmount() {
		return vipAmount;
	}

	public void setVipAmount(double vipAmount) {
		this.vipAmount = vipAmount;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerImgUrl() {
		return customerImgUrl;
	}

	public void setCustomerImgUrl(String customerImgUrl) {
		this.customerImgUrl = customerImgUrl;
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

	public int getExpId() {
		return expId;
	}

	public void setExpId(int expId) {
		this.expId = expId;
	}

	public int getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public boolean isApplyRefund() {
		return applyRefund;
	}

	public void setApplyRefund(boolean applyRefund) {
		this.applyRefund = applyRefund;
	}

	public boolean isReapplyRefund() {
		return reapplyRefund;
	}

	public void setReapplyRefund(boolean reapplyRefund) {
		this.reapplyRefund = reapplyRefund;
	}

	public String getTimeTip() {
		return timeTip;
	}

	public void setTimeTip(String timeTip) {
		this.timeTip = timeTip;
	}

	public List<BN_OrderDetailListBodyData> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}

	public void setMicroMallOrderDetailVOs(List<BN_OrderDetailListBodyData> microMallOrderDetailVOs) {
		this.microMallOrderDetailVOs = microMallOrderDetailVOs;
	}

	public List<BN_OrderComboData> getComboList() {
		return comboList;
	}

	public void setComboList(List<BN_OrderComboData> comboList) {
		this.comboList = comboList;
	}

	public List<BN_OrderDetailListBodyData> getRedemptionList() {
		return redemptionList;
	}

	public void setRedemptionList(List<BN_OrderDetailListBodyData> redemptionList) {
		this.redemptionList = redemptionList;
	}

}
