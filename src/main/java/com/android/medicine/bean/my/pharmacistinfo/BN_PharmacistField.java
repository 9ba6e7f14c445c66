/*
 * A single pharmacist form field holding its value, a validation message and an int status, so
 * each field can be checked on its own.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import java.io.Serializable;

public class BN_PharmacistField implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fieldValue;
    private String validResult;
    /**
     * Status codes are not defined here; an unset status reads 0.
     */
    private int fieldStatus;

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getValidResult() {
        return validResult;
    }

    public void setValidResult(String validResult) {
        this.validResult = validResult;
    }

    public int getFieldStatus() {
        return fieldStatus;
    }

    public void setFieldStatus(int fieldStatus) {
        this.fieldStatus = fieldStatus;
    }
}
