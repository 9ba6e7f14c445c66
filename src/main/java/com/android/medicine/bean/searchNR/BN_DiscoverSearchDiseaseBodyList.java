package com.android.medicine.bean.searchNR;

/**
 * 搜索结果中的一个疾病
 */
public class BN_DiscoverSearchDiseaseBodyList {
    private String id;
    private String diseaseName;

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
}
