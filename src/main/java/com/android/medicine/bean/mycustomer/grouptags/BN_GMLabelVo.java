/*
 * Describes one group label by an id, a name, a separate display name, an int source code and a
 * select flag. It is Serializable and has plain accessors only.
 */
package com.android.medicine.bean.mycustomer.grouptags;

import java.io.Serializable;

/**
 * 会员分组标签
 */
public class BN_GMLabelVo implements Serializable {
    private String labelId;
    private String labelName;
    /**
     * labelShowName is held apart from labelName, so the text shown and the stored name can
     * differ.
     */
    private String labelShowName;
    private int source;
    /**
     * select reads false until set and is read through isSelect.
     */
    private boolean select;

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

    public String getLabelShowName() {
        return labelShowName;
    }

    public void setLabelShowName(String labelShowName) {
        this.labelShowName = labelShowName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
