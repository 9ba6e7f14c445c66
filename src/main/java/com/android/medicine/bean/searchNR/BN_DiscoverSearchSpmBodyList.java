package com.android.medicine.bean.searchNR;

/**
 * 搜索结果中的一个症状
 */
public class BN_DiscoverSearchSpmBodyList {
    private String id;
    private String spmCode;
    private String spmName;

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
}
