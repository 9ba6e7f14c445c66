/*
 * Serializable line of two strings, proName and proNum; proNum is text, so "02" and "2" stay
 * distinct.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund;

import java.io.Serializable;

public class BN_DistRefundPro implements Serializable {

    private String proName;
    private String proNum;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }
}
