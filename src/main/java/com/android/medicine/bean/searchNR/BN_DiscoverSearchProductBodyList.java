package com.android.medicine.bean.searchNR;

/**
 * 搜索结果中的一个临床用药
 */
public class BN_DiscoverSearchProductBodyList {
    private String id;
    private String proId;
    private String prodName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
