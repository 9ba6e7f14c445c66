/*
 * One search suggestion: its text in content, plus a list of
 * BN_IndexSearchAssociateBodyHighlightPosition entries and a flag for showing a search title.
 */
package com.android.medicine.bean.drugPurchase.drug_search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Description : 自动索引的适配
 */

public class BN_IndexSearchAssociateBodyList extends MedicineBaseModelBody{
    private String content;
    /**
     * May be null when the response marks no positions, so code reading it must check first.
     */
    private List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList;

    /**
     * Defaults to false and changes only through setShowSearchTitle; the getter keeps the field's
     * own name, isShowSearchTitle.
     */
    private boolean isShowSearchTitle;

    public boolean isShowSearchTitle() {
        return isShowSearchTitle;
    }

    public void setShowSearchTitle(boolean showSearchTitle) {
        isShowSearchTitle = showSearchTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<BN_IndexSearchAssociateBodyHighlightPosition> getHighlightPositionList() {
        return highlightPositionList;
    }

    public void setHighlightPositionList(List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList) {
        this.highlightPositionList = highlightPositionList;
    }
}
