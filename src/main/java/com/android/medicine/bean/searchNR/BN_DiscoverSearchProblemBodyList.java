/*
 * One academic Q&A entry in the search results: an id, the question, the answer, and a list of
 * highlight spans.
 */
package com.android.medicine.bean.searchNR;

import java.util.List;

/**
 * 搜索结果中的一个学术答疑问题
 */
public class BN_DiscoverSearchProblemBodyList {
    private String id;
    private String question;
    /**
     * The spans sit next to both question and answer, and this class does not tie them to either
     * one. The code that draws them decides which text they index. This is null until set.
     */
    private List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList;
    private String answer; // 答案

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
