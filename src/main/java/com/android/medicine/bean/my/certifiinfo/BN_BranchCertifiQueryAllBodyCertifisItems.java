/*
 * Holds one row of a qualification, identified by a flag string. It has its own review status and
 * the stored and submitted values.
 */
package com.android.medicine.bean.my.certifiinfo;

import java.io.Serializable;

/**
 * 资质的一项：flag 为 IMG、NO、HOLDER、DATE；状态 3 为审核中
 */
public class BN_BranchCertifiQueryAllBodyCertifisItems implements Serializable {
    /**
     * Compare the flag as a string with IMG, NO, HOLDER or DATE; any other value matches none of
     * them.
     */
    private String flag;
    private String name;//名称
    /**
     * Only 3 has a documented meaning; a missing value reads as 0.
     */
    private int status;
    private String oldValue;//原值
    private String newValue;//新提交的值

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }
}
