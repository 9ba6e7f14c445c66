/*
 * Response body for one transaction. It holds orderId, serialNo, transactionId and erpOrderNo;
 * orderDt; branch and employee names; the amount with pay type and status; a remark and the pros
 * list of BN_ProsModle lines; then refund fields and aduitRemark. amount and refundAmount are
 * java.math.BigDecimal while each line's price is a String, so totals across them need conversion.
 * No accessor checks or derives anything, and the refund fields are independent of the payment
 * ones.
 */
package com.android.medicine.bean.transcation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_TranscationBody extends MedicineBaseModelBody {

    private String orderId;
    private String serialNo;
    private String transactionId;
    private String erpOrderNo;
    private String orderDt;
    private String branchName;
    private String empName;
    /**
     * BigDecimal keeps exact decimal values. Compare amounts with compareTo, because equals treats
     * 1.0 and 1.00 as different.
     */
    private java.math.BigDecimal amount;
    /**
     * payType, payStatus and refundStatus are ints defaulting to 0, and this class defines no
     * codes for them.
     */
    private int payType;
    private int payStatus;
    private String remark;
    /**
     * pros is held by reference and is null until setPros runs, so check for null before
     * iterating.
     */
    private List<BN_ProsModle> pros;
    private String refundOrderId;
    /**
     * refundAmount is null, not zero, when never set, so arithmetic on it needs a null check
     * first.
     */
    private java.math.BigDecimal refundAmount;
    private int refundStatus;
    private String refundRemark;
    private String aduitRemark;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getErpOrderNo() {
        return erpOrderNo;
    }

    public void setErpOrderNo(String erpOrderNo) {
        this.erpOrderNo = erpOrderNo;
    }

    public String getOrderDt() {
        return orderDt;
    }

    public void setOrderDt(String orderDt) {
        this.orderDt = orderDt;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public java.math.BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(java.math.BigDecimal amount) {
        this.amount = amount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<BN_ProsModle> getPros() {
        return pros;
    }

    public void setPros(List<BN_ProsModle> pros) {
        this.pros = pros;
    }

    public String getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(String refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    public java.math.BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(java.math.BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public String getAduitRemark() {
        return aduitRemark;
    }

    public void setAduitRemark(String aduitRemark) {
        this.aduitRemark = aduitRemark;
    }
}
