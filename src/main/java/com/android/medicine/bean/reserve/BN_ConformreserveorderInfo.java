/*
 * Reply body holding what is shown before an appointment is confirmed: branch, doctor, item, time
 * text, price, coordinates and rule text. Each field has a plain getter and setter with no checks.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 确认预约的信息
 */
public class BN_ConformreserveorderInfo extends MedicineBaseModelBody {
    private String branchName;
    private String branchAddr;
    private String doctorName;
    private String itemName;
    /**
     * The appointment time arrives as ready-made text, not as a date value.
     */
    private String apptTimeDesc;
    /**
     * price is a boxed Double, so it is null until set. Unboxing a null price to double throws a
     * NullPointerException.
     */
    private Double price;
    /**
     * The coordinates are strings, and any numeric use must parse them first. Double.parseDouble
     * throws on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String ruleDesc;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddr() {
        return branchAddr;
    }

    public void setBranchAddr(String branchAddr) {
        this.branchAddr = branchAddr;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getApptTimeDesc() {
        return apptTimeDesc;
    }

    public void setApptTimeDesc(String apptTimeDesc) {
        this.apptTimeDesc = apptTimeDesc;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }
}
