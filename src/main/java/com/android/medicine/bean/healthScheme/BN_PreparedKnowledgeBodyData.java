/*
 * One question-and-answer item. answerShow is a primitive flag kept beside them, so it starts
 * false and stays so until setAnswerShow(true) is called.
 */
package com.android.medicine.bean.healthScheme;

/**
 * 预备药品的一条知识（问与答）
 */
public class BN_PreparedKnowledgeBodyData {
    private String question;
    private String answer;
    private boolean answerShow;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isAnswerShow() {
        return answerShow;
    }

    public void setAnswerShow(boolean answerShow) {
        this.answerShow = answerShow;
    }
}
