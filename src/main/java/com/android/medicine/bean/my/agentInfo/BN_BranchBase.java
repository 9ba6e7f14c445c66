/*
 * Holds one reviewable value: what is stored now, what was submitted and its review status.
 */
package com.android.medicine.bean.my.agentInfo;

import java.io.Serializable;

/**
 * 可审核的一项资料：原值、新提交的值和审核状态（1 审核中，2 审核未通过）
 */
public class BN_BranchBase implements Serializable {
    private String oldValue;
    private String newValue;
    /**
     * An int that defaults to 0 when absent, which is neither of the two documented codes.
     */
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
