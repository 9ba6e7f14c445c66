/*
 * One line of wallet history: record id, related order id, an integer business type, a date and an
 * amount. Date and amount are kept as strings exactly as set, so nothing here parses or formats
 * them; the class is Serializable with plain accessors.
 */
package com.android.medicine.bean.wallet;

import java.io.Serializable;

public class BN_Wallet_Record implements Serializable {

    private String id;
    private String orderId;
    private int bizType;
    private String date;
    private String showAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }
}
