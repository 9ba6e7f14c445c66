/*
 * Serializable goods category: an id, a name, an int type, a boolean sort flag and a product
 * count.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_Category implements Serializable {

    private String classId;
    private String className;
    private int classType;
    /**
     * sort is a boolean with the is-prefixed getter isSort, so bean-style tools read it as
     * property sort.
     */
    private boolean sort;
    /**
     * proCount is an int that defaults to 0. It is only stored here and is never computed from a
     * list.
     */
    private int proCount;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public boolean isSort() {
        return sort;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    public int getProCount() {
        return proCount;
    }

    public void setProCount(int proCount) {
        this.proCount = proCount;
    }
}
