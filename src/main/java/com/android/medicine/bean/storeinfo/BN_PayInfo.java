/*
 * Serializable holder of one payment description string, which is null until setPayDesc is called.
 */
package com.android.medicine.bean.storeinfo;

import java.io.Serializable;

/**
 * 支付方式
 */
public class BN_PayInfo implements Serializable {
    private String payDesc;

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }
}
