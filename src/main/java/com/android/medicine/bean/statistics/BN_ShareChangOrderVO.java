/*
 * Holds a name, a mobile string and an int changeOrder, with plain getters and setters.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_ShareChangOrderVO implements Serializable {

    private String name;
    private String mobile;
    /**
     * changeOrder is an int that reads 0 when unset.
     */
    private int changeOrder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(int changeOrder) {
        this.changeOrder = changeOrder;
    }
}
