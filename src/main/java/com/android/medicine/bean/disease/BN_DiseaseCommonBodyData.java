/*
 * One category with a name and a nested list of entries, forming the middle level of the two-level
 * tree held by BN_DiseaseCommonBody.
 */
package com.android.medicine.bean.disease;

import java.util.List;

/**
 * 常见疾病的一个分类
 */
public class BN_DiseaseCommonBodyData {
    private String name;
    /**
     * Null until set, so callers iterating it must check first.
     */
    private List<BN_DiseaseCommonBodyDataSubclass> subClass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BN_DiseaseCommonBodyDataSubclass> getSubClass() {
        return subClass;
    }

    public void setSubClass(List<BN_DiseaseCommonBodyDataSubclass> subClass) {
        this.subClass = subClass;
    }
}
