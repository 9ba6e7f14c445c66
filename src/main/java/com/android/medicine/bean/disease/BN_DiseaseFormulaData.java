/*
 * Two-string holder, an id and a name, with plain accessors; it does nothing beyond storing them.
 */
package com.android.medicine.bean.disease;

/**
 * 疾病的一个用药方案
 */
public class BN_DiseaseFormulaData {
    private String formulaId;
    private String name;

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
