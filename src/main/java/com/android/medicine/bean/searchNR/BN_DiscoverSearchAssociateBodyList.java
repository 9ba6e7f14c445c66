/*
 * One entry of the associate list, made of a content string, a list of highlight position objects
 * and a boolean display flag.
 */
package com.android.medicine.bean.searchNR;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiscoverSearchAssociateBodyList extends MedicineBaseModelBody{
    private String content;
    /**
     * Null until setHighlightPositionList runs; nothing in this class checks its entries against
     * content.
     */
    private List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList;

    /**
     * Defaults to false; its accessors are named isShowSearchTitle and setShowSearchTitle, so bean
     * tools see the property as showSearchTitle.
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

    public List<BN_DiscoverSearchAssociateBodyHighlightPosition> getHighlightPositionList() {
        return highlightPositionList;
    }

    public void setHighlightPositionList(List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList) {
        this.highlightPositionList = highlightPositionList;
    }
}
