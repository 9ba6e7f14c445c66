/*
 * Base-body subclass describing one order in detail: ids and codes, the dist name and logo, three
 * int status codes, receiver contact strings, a product count, four money amounts, a list of image
 * strings and a list of line items. Every member is a plain field with a getter and setter, so the
 * object stores values and computes none of them; finalAmount, for instance, is not worked out
 * from proAmount and deliveryAmount here. The line items reuse BN_ShoppingcartDistDrug from the
 * shopping cart package, referenced by its full name.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DistOrderDetaileBody extends MedicineBaseModelBody {

    private String orderId;
    private String orderCode;
    private String distName;
    private String distLogo;
    /**
     * Three int codes, all 0 when never set; no meanings are defined here, and no setter checks a
     * range.
     */
    private int status;
    private int payStatus;
    private int refundStatus;
    /**
     * Kept as a string; this class does no date parsing.
     */
    private String createOrder;
    private String receiver;
    private String receiverTel;
    private String receiverAddr;
    private String orderDesc;
    /**
     * An int count stored as given; it is not recomputed from the size of proDetails, so the two
     * can differ.
     */
    private int proQty;
    /**
     * Amounts here are doubles, unlike the string amounts in the refund types; e.g. proAmount
     * 100.0 with deliveryAmount 8.0 does not set finalAmount to 108.0, which keeps whatever was
     * stored.
     */
    private double proAmount;
    private double deliveryAmount;
    private double finalAmount;
    private double refundAmount;
    /**
     * imgProSet is a List of strings despite its name, so duplicates and order are kept as given.
     */
    private List<String> imgProSet;
    /**
     * Fully qualified type; getProDetails returns this list itself, so caller edits change the
     * body.
     */
    private List<com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug> proDetails;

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

    public String getDistLogo() {
        return distLogo;
    }

    public void setDistLogo(String distLogo) {
        this.distLogo = distLogo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getCreateOrder() {
        return createOrder;
    }

    public void setCreateOrder(String createOrder) {
        this.createOrder = createOrder;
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

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public int getProQty() {
        return proQty;
    }

    public void setProQty(int proQty) {
        this.proQty = proQty;
    }

    public double getProAmount() {
        return proAmount;
    }

    public void setProAmount(double proAmount) {
        this.proAmount = proAmount;
    }

    public double getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<String> getImgProSet() {
        return imgProSet;
    }

    public void setImgProSet(List<String> imgProSet) {
        this.imgProSet = imgProSet;
    }

    public List<com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug> getProDetails() {
        return proDetails;
    }

    public void setProDetails(List<com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug> proDetails) {
        this.proDetails = proDetails;
    }
}
