/*
 * Summary figures for scan-code transactions over one stat period: payment and refund totals and
 * counts for the store, WeChat and Alipay channels. Every figure is a BigDecimal, counts included,
 * so callers use BigDecimal arithmetic for both and avoid float rounding on money. All fields
 * start null and the getters return them as stored, so a channel that was never set reads as null,
 * not zero. The class is Serializable, and every field type it uses, String and BigDecimal, is
 * serializable too.
 */
package com.android.medicine.bean.transcation;

import java.io.Serializable;
import java.math.BigDecimal;

public class BN_TransactionCollection implements Serializable {

    private String stat;                //日期
    //订单金额
    private BigDecimal branchPay;     // 门店扫码支付订单总金额
    /**
     * Although this is a count, it is kept as a BigDecimal like the amount field above it.
     */
    private BigDecimal branchPayAmount; // 门店扫码支付订单总笔数（带+）
    private BigDecimal branchRefund;   // 门店扫码退款订单总金额
    private BigDecimal branchRefundAmount;  // 门店扫码退款订单总笔数（带-）
    private BigDecimal wxPay;           //微信扫码支付订单总金额
    private BigDecimal wxPayAmount;     //微信扫码支付订单总笔数（带+）
    private BigDecimal wxRefund;    //微信扫码退款订单总金额
    private BigDecimal wxRefundAmount;  //微信扫码退款订单总笔数（带-）
    private BigDecimal alipayPay;     // 支付宝扫码支付订单总金额
    private BigDecimal alipayPayAmount;   // 支付宝扫码支付订单总笔数（带+）
    private BigDecimal alipayRefund;  // 支付宝扫码退款订单总金额
    private BigDecimal alipayRefundAmount;//支付宝扫码退款订单总笔数（带-）

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Returns null when the value was never set; guard before calling add or compareTo on the
     * result.
     */
    public BigDecimal getBranchPay() {
        return branchPay;
    }

    public void setBranchPay(BigDecimal branchPay) {
        this.branchPay = branchPay;
    }

    public BigDecimal getBranchPayAmount() {
        return branchPayAmount;
    }

    public void setBranchPayAmount(BigDecimal branchPayAmount) {
        this.branchPayAmount = branchPayAmount;
    }

    public BigDecimal getBranchRefund() {
        return branchRefund;
    }

    public void setBranchRefund(BigDecimal branchRefund) {
        this.branchRefund = branchRefund;
    }

    public BigDecimal getBranchRefundAmount() {
        return branchRefundAmount;
    }

    public void setBranchRefundAmount(BigDecimal branchRefundAmount) {
        this.branchRefundAmount = branchRefundAmount;
    }

    /**
     * Same null rule as the store getters: an unset WeChat figure comes back as null.
     */
    public BigDecimal getWxPay() {
        return wxPay;
    }

    public void setWxPay(BigDecimal wxPay) {
        this.wxPay = wxPay;
    }

    public BigDecimal getWxPayAmount() {
        return wxPayAmount;
    }

    public void setWxPayAmount(BigDecimal wxPayAmount) {
        this.wxPayAmount = wxPayAmount;
    }

    public BigDecimal getWxRefund() {
        return wxRefund;
    }

    public void setWxRefund(BigDecimal wxRefund) {
        this.wxRefund = wxRefund;
    }

    public BigDecimal getWxRefundAmount() {
        return wxRefundAmount;
    }

    public void setWxRefundAmount(BigDecimal wxRefundAmount) {
        this.wxRefundAmount = wxRefundAmount;
    }

    /**
     * Same null rule applies to the Alipay figures below.
     */
    public BigDecimal getAlipayPay() {
        return alipayPay;
    }

    public void setAlipayPay(BigDecimal alipayPay) {
        this.alipayPay = alipayPay;
    }

    public BigDecimal getAlipayPayAmount() {
        return alipayPayAmount;
    }

    public void setAlipayPayAmount(BigDecimal alipayPayAmount) {
        this.alipayPayAmount = alipayPayAmount;
    }

    public BigDecimal getAlipayRefund() {
        return alipayRefund;
    }

    public void setAlipayRefund(BigDecimal alipayRefund) {
        this.alipayRefund = alipayRefund;
    }

    public BigDecimal getAlipayRefundAmount() {
        return alipayRefundAmount;
    }

    public void setAlipayRefundAmount(BigDecimal alipayRefundAmount) {
        this.alipayRefundAmount = alipayRefundAmount;
    }
}
