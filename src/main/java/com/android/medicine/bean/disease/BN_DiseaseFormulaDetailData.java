/*
 * Same shape as BN_DiseaseFormulaData, but the name field is formulaName, so the two types are not
 * interchangeable where accessor names matter.
 */
package com.android.medicine.bean.disease;

/**
 * 疾病的一个用药方案（治疗原则下的一种配方）。
 */
public class BN_DiseaseFormulaDetailData {
    private String formulaId;
    private String formulaName;

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getFormulaName() {
        return formulaName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }
}
