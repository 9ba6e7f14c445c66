/*
 * Base-body subclass holding one refund's detail: order ids, dist name, an int refund type, four
 * amounts, application date and remark, receiver contact strings and a list of BN_DistRefundPro
 * lines. Every field is a plain accessor pair, so nothing is derived or checked; refundAmount, for
 * instance, is not computed from refundOrderAmount and refundDeliveryAmount here.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RefundOrderDetaileBody extends MedicineBaseModelBody {

    private String orderId;
    private String orderCode;
    private String distName;
    /**
     * The only int field; 0 when never set, with no range enforced.
     */
    private int refundType;
    /**
     * All four amounts are strings, unlike the double amounts in BN_DistOrderDetaileBody, so parse
     * before comparing: as text "100.00" sorts before "20.00".
     */
    private String orderAmount;
    private String refundAmount;
    private String refundOrderAmount;
    private String refundDeliveryAmount;
    /**
     * Kept as raw text; no date format is applied.
     */
    private String applyDt;
    private String applyRemark;
    /**
     * receiver, receiverTel and receiverAddr mirror the same three fields of
     * BN_DistOrderDetaileBody but are stored separately.
     */
    private String receiver;
    private String receiverTel;
    private String receiverAddr;
    /**
     * Reuses the BN_DistRefundPro line type from BN_DistRefundOrder; null until set and returned
     * without copying.
     */
    private List<BN_DistRefundPro> details;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundOrderAmount() {
        return refundOrderAmount;
    }

    public void setRefundOrderAmount(String refundOrderAmount) {
        this.refundOrderAmount = refundOrderAmount;
    }

    public String getRefundDeliveryAmount() {
        return refundDeliveryAmount;
    }

    public void setRefundDeliveryAmount(String refundDeliveryAmount) {
        this.refundDeliveryAmount = refundDeliveryAmount;
    }

    public String getApplyDt() {
        return applyDt;
    }

    public void setApplyDt(String applyDt) {
        this.applyDt = applyDt;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(String receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public List<BN_DistRefundPro> getDetails() {
        return details;
    }

    public void setDetails(List<BN_DistRefundPro> details) {
        this.details = details;
    }
}
