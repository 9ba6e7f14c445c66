/*
 * Plain Serializable record of six strings whose accessors store and return values unchanged.
 */
package com.android.medicine.bean.my.shopinfo;

import java.io.Serializable;

/**
 * 门店的一名店员
 */
public class BN_EmployeeQueryBodyList implements Serializable {
    /**
     * All fields start null, and this class requires none of them.
     */
    private String employeeId;//店员id
    private String employeeName;//名字
    private String employeeMobile;//手机号
    private String employeeNo;//工号
    /**
     * The Y/N flags are strings, not booleans, so a check must compare text. For example,
     * "Y".equals(getEmployeeValid()) also treats null as not Y.
     */
    private String employeeValid;//是否启用 Y/N
    private String salerFlag;//是否外部推广员 Y/N

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeMobile() {
        return employeeMobile;
    }

    public void setEmployeeMobile(String employeeMobile) {
        this.employeeMobile = employeeMobile;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeValid() {
        return employeeValid;
    }

    public void setEmployeeValid(String employeeValid) {
        this.employeeValid = employeeValid;
    }

    public String getSalerFlag() {
        return salerFlag;
    }

    public void setSalerFlag(String salerFlag) {
        this.salerFlag = salerFlag;
    }
}
