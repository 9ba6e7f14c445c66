/*
 * One disease in the search results: an id, a name, a type and a short description, all Strings.
 */
package com.android.medicine.bean.searchNR;

/**
 * 搜索结果中的一个疾病
 */
public class BN_DiscoverSearchDiseaseBodyList {
    private String id;
    /**
     * Only diseaseType picks between the two pages noted below. The name and description do not
     * affect it.
     */
    private String diseaseName;
    private String diseaseType; // A 常见病（打开疾病简介页），其他打开疾病详情
    private String diseaseDesc; // 疾病简介

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getDiseaseType() {
        return diseaseType;
    }

    public void setDiseaseType(String diseaseType) {
        this.diseaseType = diseaseType;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }
}
