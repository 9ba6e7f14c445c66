/*
 * Serializable card upgrade rule made of an int type, which defaults to 0, and a value string that
 * is never parsed here.
 */
package com.android.medicine.bean.storeinfo;

import java.io.Serializable;

/**
 * 会员卡升级规则
 */
public class BN_CardUpgradeSet implements Serializable {
    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
