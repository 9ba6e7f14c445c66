/*
 * Pairs a classifyId string with a name string, each behind its own getter and setter; nothing
 * ties the two together, so either can be null while the other is set.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_QueryClassify implements Serializable {

    private String classifyId;
    private String name;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
