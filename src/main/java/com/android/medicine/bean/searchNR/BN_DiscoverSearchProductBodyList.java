/*
 * One clinical drug in the search results: several ids, then name, spec, a category code, an image
 * and a description, all Strings.
 */
package com.android.medicine.bean.searchNR;

/**
 * 搜索结果中的一个临床用药
 */
public class BN_DiscoverSearchProductBodyList {
    /**
     * id, proId and prodId are three separate fields with no link kept between them. Callers must
     * read the one the reply fills; setting one leaves the others null.
     */
    private String id;
    private String proId;
    /**
     * The prod-prefixed names here differ from the proName and spec names in other product beans.
     * Mapping between them has to be done field by field.
     */
    private String prodName;
    private String prodId;
    private String prodSpec; // 规格
    private String prodSignCode; // 药品类别码
    private String prodImg;
    private String prodContent; // 说明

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

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdSpec() {
        return prodSpec;
    }

    public void setProdSpec(String prodSpec) {
        this.prodSpec = prodSpec;
    }

    public String getProdSignCode() {
        return prodSignCode;
    }

    public void setProdSignCode(String prodSignCode) {
        this.prodSignCode = prodSignCode;
    }

    public String getProdImg() {
        return prodImg;
    }

    public void setProdImg(String prodImg) {
        this.prodImg = prodImg;
    }

    public String getProdContent() {
        return prodContent;
    }

    public void setProdContent(String prodContent) {
        this.prodContent = prodContent;
    }
}
