/*
 * Holds one purchase record as three strings: date, product name and num.
 */
package com.android.medicine.bean.mycustomer;

import java.io.Serializable;

/**
 * 一条购药记录
 */
public class BN_PurchaseHistoryData implements Serializable {
    private String date;
    private String name;
    /**
     * num is a String, not a number, so it has to be parsed before any arithmetic.
     */
    private String num;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
