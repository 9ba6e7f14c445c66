/*
 * Serializable pair of an order id and a pid. Both are strings that stay null until set, and no
 * method checks them.
 */
package com.android.medicine.bean.scan;

import java.io.Serializable;

/**
 * 扫码得到的优惠活动
 */
public class BN_PromotionInfo implements Serializable {
    private String orderId;
    private String pid;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
