/*
 * Entity for one stored search keyword, holding a row id, the keyword text, a keyword id and a
 * type string; it is read and written by BN_SearchKeywordBodyKeywordDao. Id is a nullable Long so
 * that new rows get an id assigned by the database.
 */
package com.android.medicine.db.searchNR;

/**
 * 保存在本机数据库中的一条搜索关键字；type 区分来自哪个搜索页（如 "0" 发现搜索、"3" 内训搜索）。
 */
public class BN_SearchKeywordBodyKeyword {
    private Long id;
    private String keyword;
    private String kwId;
    private String type;

    public BN_SearchKeywordBodyKeyword() {
    }

    public BN_SearchKeywordBodyKeyword(Long id, String keyword, String kwId, String type) {
        this.id = id;
        this.keyword = keyword;
        this.kwId = kwId;
        this.type = type;
    }

    /**
     * Leaves id null, for a new record whose id the database assigns on insert.
     */
    public BN_SearchKeywordBodyKeyword(String keyword, String kwId, String type) {
        this.keyword = keyword;
        this.kwId = kwId;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKwId() {
        return kwId;
    }

    public void setKwId(String kwId) {
        this.kwId = kwId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
