/*
 * Holds one purchase order row as the server sends it: order identity, the product's name, maker
 * and subtitle, quantity and total amount, order and after-sale status codes, the distributor, and
 * delivery tracking fields. It is plain state with a getter and setter per field and no logic of
 * its own. Rows arrive inside the distOrders list of BN_DrugPurchaseOrderBody. Implementing
 * Serializable lets a whole row be passed on through Java serialization.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder;

import java.io.Serializable;

/**
 * Description : 医药馆 订单
 */

public class BN_DistOrderListInfo implements Serializable{
    /**
     * orderId is the key that HM_CommonDistOrder and HM_DistOrderOperator send back to name this
     * order, kept apart from the order number in orderCode.
     */
    private String orderId;
    private String orderCode;//订单号
    private String proFactory;//厂商名称
    private String proName;//商品名称
    private String proSubTitle;//副标题
    /**
     * Quantity and the status codes below are ints, so they read 0 if never set.
     */
    private int proQty;//总数量
    /**
     * A double, so amounts such as 0.1 are not stored exactly; formatting decides what the user
     * sees.
     */
    private double finalAmount;//总金额

    /**
     * The status codes are plain ints whose meaning comes from the server; this class never checks
     * or converts them.
     */
    private int status;//订单状态
    private int refundStatus;//售后状态

    /**
     * distId, distName and distMobile together identify and reach the distributor behind this
     * order.
     */
    private String distId;
    private String distName;
    /**
     * refundId is kept beside refundStatus so an after-sale record can be looked up from the order
     * row.
     */
    private String refundId;//售后订单id



    private String distMobile;
    private String expressCompanyCode;//配送公司简码


    //******物流信息****
    private String expressCompany;//配送公司名字
    private String wayBillNo;//快递单号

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

    public String getProFactory() {
        return proFactory;
    }

    public void setProFactory(String proFactory) {
        this.proFactory = proFactory;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProSubTitle() {
        return proSubTitle;
    }

    public void setProSubTitle(String proSubTitle) {
        this.proSubTitle = proSubTitle;
    }

    public int getProQty() {
        return proQty;
    }

    public void setProQty(int proQty) {
        this.proQty = proQty;
    }

    public int getStatus() {

        return status;

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDistMobile() {
        return distMobile;
    }

    public void setDistMobile(String distMobile) {
        this.distMobile = distMobile;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
}
