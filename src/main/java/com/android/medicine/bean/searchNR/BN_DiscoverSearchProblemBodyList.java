package com.android.medicine.bean.searchNR;

import java.util.List;

/**
 * 搜索结果中的一个学术答疑问题
 */
public class BN_DiscoverSearchProblemBodyList {
    private String id;
    private String question;
    private List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<BN_DiscoverSearchAssociateBodyHighlightPosition> getHighlightPositionList() {
        return highlightPositionList;
    }

    public void setHighlightPositionList(List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList) {
        this.highlightPositionList = highlightPositionList;
    }
}
