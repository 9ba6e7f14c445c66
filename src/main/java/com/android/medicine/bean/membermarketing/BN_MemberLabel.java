/*
 * Serializable label record with an id, a name, a user count and a selected flag, each with plain
 * accessors.
 */
package com.android.medicine.bean.membermarketing;

import java.io.Serializable;

/**
 * 会员标签
 */
public class BN_MemberLabel implements Serializable {
    private String labelId;
    private String labelName;
    private int userCounts;
    /**
     * Starts false and is changed only through setSelected. userCounts is a separate int that
     * reads 0 when never set.
     */
    private boolean selected;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getUserCounts() {
        return userCounts;
    }

    public void setUserCounts(int userCounts) {
        this.userCounts = userCounts;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
