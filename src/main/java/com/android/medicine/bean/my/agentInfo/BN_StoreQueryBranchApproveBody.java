/*
 * Holds one review record for a store field, with the field name, the old and new values and the
 * review status. All four are strings.
 */
package com.android.medicine.bean.my.agentInfo;

import java.io.Serializable;

/**
 * 门店资料的一项审核记录
 */
public class BN_StoreQueryBranchApproveBody implements Serializable {
    private String column;//字段
    private String oldValue;//原值
    private String newValue;//新值
    /**
     * Unlike the int status in BN_BranchBase, this status is a string, so it has to be compared
     * with a string such as "1" and not with the number 1.
     */
    private String approveStatus;//审核状态

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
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

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }
}
