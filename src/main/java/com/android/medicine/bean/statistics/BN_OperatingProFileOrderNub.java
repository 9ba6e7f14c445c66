/*
 * Pairs a date string with an int orderQuantity, giving one point of the per-date order series in
 * BN_OperatingProFileBody.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_OperatingProFileOrderNub implements Serializable {

    private String date;
    private int orderQuantity;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }
}
