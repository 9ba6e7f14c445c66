/*
 * Serializable class choice: a check flag plus the class id and name.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_ChangeClass implements Serializable {

    /**
     * check defaults to false. It is the only mutable state beyond the id and name, and nothing
     * here keeps only one item checked.
     */
    private boolean check;
    private String classId;
    private String className;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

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
}
