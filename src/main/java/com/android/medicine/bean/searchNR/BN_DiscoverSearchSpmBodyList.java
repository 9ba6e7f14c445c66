/*
 * One symptom in the search results: an id, a code, a name, a second id and a short description.
 */
package com.android.medicine.bean.searchNR;

/**
 * 搜索结果中的一个症状
 */
public class BN_DiscoverSearchSpmBodyList {
    /**
     * id, spmCode and spmId are separate Strings. None of them is derived from another, so each
     * must be set on its own.
     */
    private String id;
    private String spmCode;
    private String spmName;
    private String spmId;
    private String spmDesc; // 症状简介

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpmCode() {
        return spmCode;
    }

    public void setSpmCode(String spmCode) {
        this.spmCode = spmCode;
    }

    public String getSpmName() {
        return spmName;
    }

    public void setSpmName(String spmName) {
        this.spmName = spmName;
    }

    public String getSpmId() {
        return spmId;
    }

    public void setSpmId(String spmId) {
        this.spmId = spmId;
    }

    public String getSpmDesc() {
        return spmDesc;
    }

    public void setSpmDesc(String spmDesc) {
        this.spmDesc = spmDesc;
    }
}
