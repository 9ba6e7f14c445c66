/*
 * Leaf of the category tree: three strings identifying one entry, each null until its setter runs.
 */
package com.android.medicine.bean.disease;

/**
 * 分类下的一个疾病
 */
public class BN_DiseaseCommonBodyDataSubclass {
    private String diseaseId;
    private String name;
    /**
     * A free-form string; no values are defined or checked here.
     */
    private String type;

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
