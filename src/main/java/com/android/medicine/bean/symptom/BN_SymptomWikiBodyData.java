/*
 * One symptom entry with spmCode, name, liter and usual, all strings and all null until set.
 */
package com.android.medicine.bean.symptom;

/**
 * 症状百科中的一个症状
 */
public class BN_SymptomWikiBodyData {
    private String spmCode;
    private String name;
    private String liter;
    /**
     * usual is a String here, while BN_SymptomsInfoListBodyData keeps a field of the same name as
     * an int, so the two classes are not interchangeable.
     */
    private String usual;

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

    public String getUsual() {
        return usual;
    }

    public void setUsual(String usual) {
        this.usual = usual;
    }
}
