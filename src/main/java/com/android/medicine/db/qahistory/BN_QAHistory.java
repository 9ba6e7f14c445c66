/*
 * Entity for one stored question, read and written by BN_QAHistoryDao. Id and time are boxed Longs
 * so they can be null; a null id lets the database assign one on insert.
 */
package com.android.medicine.db.qahistory;

/**
 * 问答历史：一条提问的内容与时间
 */
public class BN_QAHistory {

    private Long id;
    private String content;
    private Long time;

    public BN_QAHistory() {
    }

    public BN_QAHistory(Long id, String content, Long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
