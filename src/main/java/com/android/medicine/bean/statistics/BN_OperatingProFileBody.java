/*
 * Holds an operating summary for one branch over a date range, on top of the fields inherited from
 * MedicineBaseModelBody. It has an amount, order and user counts, valid, unfinished and cancelled
 * counts, a cancelRate, and a per-date orderNumList. Each value is stored exactly as set, with no
 * arithmetic between them.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_OperatingProFileBody extends MedicineBaseModelBody {

    private String branchName;
    /**
     * beginDate and endDate are plain strings; nothing checks that begin comes before end.
     */
    private String beginDate;
    private String endDate;
    /**
     * amount is text, not a number, so it is displayed as given and must be parsed before any sum.
     */
    private String amount;
    /**
     * The counts below are ints that read 0 when unset, and nothing enforces that orderNum equals
     * the sum of the valid, unfinished and cancelled counts.
     */
    private int orderNum;
    private int userNum;
    private int validNum;
    private int unfinishedNum;
    private int cancelNum;
    /**
     * cancelRate is stored, not computed; for example, 3 cancelled out of 60 orders would be 5
     * percent, but this class never derives that from cancelNum and orderNum.
     */
    private String cancelRate;
    /**
     * orderNumList holds one BN_OperatingProFileOrderNub per date, in whatever order the list was
     * set.
     */
    private List<BN_OperatingProFileOrderNub> orderNumList;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getValidNum() {
        return validNum;
    }

    public void setValidNum(int validNum) {
        this.validNum = validNum;
    }

    public int getUnfinishedNum() {
        return unfinishedNum;
    }

    public void setUnfinishedNum(int unfinishedNum) {
        this.unfinishedNum = unfinishedNum;
    }

    public int getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }

    public String getCancelRate() {
        return cancelRate;
    }

    public void setCancelRate(String cancelRate) {
        this.cancelRate = cancelRate;
    }

    public List<BN_OperatingProFileOrderNub> getOrderNumList() {
        return orderNumList;
    }

    public void setOrderNumList(List<BN_OperatingProFileOrderNub> orderNumList) {
        this.orderNumList = orderNumList;
    }
}
