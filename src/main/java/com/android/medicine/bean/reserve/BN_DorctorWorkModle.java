/*
 * Describes one service slot in an expert's schedule: ids, doctor details, item and time text,
 * pricing, two booking counters and a status code. It is Serializable, and every field has only a
 * plain getter and setter.
 */
package com.android.medicine.bean.reserve;

import java.io.Serializable;

/**
 * 专家排班中的一项服务
 */
public class BN_DorctorWorkModle implements Serializable {
    private String doctorWorkId;
    private String doctorHeadUrl;
    private String doctorName;
    private String itemDesc;
    private String timeDesc;
    /**
     * price and marketPrice are boxed Doubles, so either may be null and must not be unboxed
     * without a check. marketFlag is a primitive boolean and is false until set.
     */
    private Double price;
    private boolean marketFlag;
    private Double marketPrice;
    /**
     * totalPreempt and totalLimit are int counters, both 0 until set. No method here compares or
     * combines them.
     */
    private int totalPreempt;
    private int totalLimit;
    /**
     * workStatus is an int code, 0 until set. No named values for it are defined in this class.
     */
    private int workStatus;

    public String getDoctorWorkId() {
        return doctorWorkId;
    }

    public void setDoctorWorkId(String doctorWorkId) {
        this.doctorWorkId = doctorWorkId;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public void setDoctorHeadUrl(String doctorHeadUrl) {
        this.doctorHeadUrl = doctorHeadUrl;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public boolean isMarketFlag() {
        return marketFlag;
    }

    public void setMarketFlag(boolean marketFlag) {
        this.marketFlag = marketFlag;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getTotalPreempt() {
        return totalPreempt;
    }

    public void setTotalPreempt(int totalPreempt) {
        this.totalPreempt = totalPreempt;
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }
}
