/*
 * Serializable record of one order: two id strings, a creation string, a final amount and an int
 * status. No field is validated or derived from another.
 */
package com.android.medicine.bean.membermarketing;

import java.io.Serializable;

/**
 * 会员的一笔订单
 */
public class BN_MemberOrder implements Serializable {
    private String orderId;
    private String orderCode;
    private String createStr;
    /**
     * Stored as a double and returned unchanged. No rounding or formatting is applied here.
     */
    private double finalAmount;
    /**
     * Reads 0 when never set. Any int is accepted.
     */
    private int orderStatus;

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

    public String getCreateStr() {
        return createStr;
    }

    public void setCreateStr(String createStr) {
        this.createStr = createStr;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
