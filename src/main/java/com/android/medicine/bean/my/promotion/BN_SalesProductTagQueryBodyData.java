/*
 * One selectable tag: a code, a display name and a selected flag.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_SalesProductTagQueryBodyData implements Serializable {

    /**
     * The selected flag is mutable state on the bean itself, so toggling it through setSelected is
     * seen by every holder of the same instance. It starts false.
     */
    private boolean selected;
    private String tagCode;
    private String tagName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
