/*
 * Serializable pair of strings, a code and a display name, with plain accessors and no checks;
 * both stay null until set.
 */
package com.android.medicine.bean.disease;

import java.io.Serializable;

/**
 * 一个身体部位
 */
public class BN_BodyPartBodyData implements Serializable {
    private String bodyCode;
    private String name;

    public String getBodyCode() {
        return bodyCode;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
