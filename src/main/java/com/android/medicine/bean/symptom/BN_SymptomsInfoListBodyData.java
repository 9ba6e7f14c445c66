/*
 * One symptom entry holding spmCode, name and liter strings plus an int usual.
 */
package com.android.medicine.bean.symptom;

/**
 * 某部位的一个症状
 */
public class BN_SymptomsInfoListBodyData {
    private String spmCode;
    private String name;
    private String liter;
    /**
     * usual defaults to 0 when unset and has no values defined in this class. The String field of
     * the same name in BN_SymptomWikiBodyData must be converted to match it.
     */
    private int usual;

    public String getSpmCode() {
        return spmCode;
    }

    public void setSpmCode(String spmCode) {
        this.spmCode = spmCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public int getUsual() {
        return usual;
    }

    public void setUsual(int usual) {
        this.usual = usual;
    }
}
