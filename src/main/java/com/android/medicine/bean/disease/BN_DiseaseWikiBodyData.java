/*
 * Holder for one entry with four string fields, matching BN_DiseaseCommonBodyDataSubclass plus one
 * extra field, liter.
 */
package com.android.medicine.bean.disease;

/**
 * 疾病百科中的一个疾病
 */
public class BN_DiseaseWikiBodyData {
    private String diseaseId;
    private String name;
    private String type;
    /**
     * Kept as a raw string; this class neither parses it nor ties it to name.
     */
    private String liter;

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

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }
}
