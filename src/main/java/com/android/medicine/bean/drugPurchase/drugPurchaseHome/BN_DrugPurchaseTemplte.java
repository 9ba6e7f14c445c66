/*
 * Middle level of that structure: a style string, a boolean space flag and a list of detail items.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseHome;

import java.io.Serializable;
import java.util.List;

public class BN_DrugPurchaseTemplte implements Serializable {

    private String style;
    /**
     * The boolean getter is isSpace, not getSpace; it defaults to false.
     */
    private boolean space;
    /**
     * Holds BN_DrugPurchaseTemplteDetail entries in the order given.
     */
    private List<BN_DrugPurchaseTemplteDetail> opTemplatePosVOs;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isSpace() {
        return space;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

    public List<BN_DrugPurchaseTemplteDetail> getOpTemplatePosVOs() {
        return opTemplatePosVOs;
    }

    public void setOpTemplatePosVOs(List<BN_DrugPurchaseTemplteDetail> opTemplatePosVOs) {
        this.opTemplatePosVOs = opTemplatePosVOs;
    }
}
