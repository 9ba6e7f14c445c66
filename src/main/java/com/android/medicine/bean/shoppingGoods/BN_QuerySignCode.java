/*
 * Holds a code string and a desc string as a Serializable pair; both start null, and no check ties
 * one to the other.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_QuerySignCode implements Serializable {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
