/*
 * Carries one order of a customer as a serializable bean: its id, the customer's name, the order
 * time and a type. All are kept as strings, with plain getters and setters and no checks or
 * conversion.
 */
package com.android.medicine.activity.mycustomer.orderhistory.paramModel;

import java.io.Serializable;

/**
 * 客户的一笔订单
 */
public class BN_OrderHistoryQueryList implements Serializable {
    private String orderId;
    private String customerName;
    /**
     * Kept as received text; nothing here parses it as a date.
     */
    private String orderTime;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
