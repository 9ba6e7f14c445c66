/*
 * Entity for one saved search keyword, read and written by BN_SalesProductHistoryDao. Its Long id
 * may be null, and the database fills it in on insert.
 */
package com.android.medicine.db.salesProductHistory;

/**
 * 促销商品搜索的一条历史记录（本机数据库）。
 */
public class BN_SalesProductHistory {
    private Long id;
    private String kwName;

    public BN_SalesProductHistory() {
    }

    public BN_SalesProductHistory(Long id, String kwName) {
        this.id = id;
        this.kwName = kwName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKwName() {
        return kwName;
    }

    public void setKwName(String kwName) {
        this.kwName = kwName;
    }
}
