/*
 * Serializable product line of a transaction, with code, name, spec, a price string and an int
 * num.
 */
package com.android.medicine.bean.transcation;

import java.io.Serializable;

public class BN_ProsModle implements Serializable {

    private String proCode;
    private String proName;
    private String spec;
    /**
     * price is text while num is an int, so a line total needs the price parsed first. For
     * example, a price of "12.50" with num 2 gives 25.00. A null or malformed price must be
     * handled by the caller.
     */
    private String price;
    private int num;

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
