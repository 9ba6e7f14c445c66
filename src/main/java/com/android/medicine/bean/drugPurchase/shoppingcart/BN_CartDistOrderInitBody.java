/*
 * Holds what the server returns to set up a new order from the cart: money totals, delivery and
 * payment options with the chosen one of each, the cart's item groups, the delivery address, a
 * notice and invoice details. It is plain state with a getter and setter per field.
 * selectedDeliveryType and selectedPayType are separate references, and nothing here checks that
 * they appear in deliveryTypes or payTypes. Serializable covers the whole body, which Java
 * serialization only completes when the referenced BN_Address, BN_DeliveryType,
 * BN_ShoppingcartDist and BN_PayType objects are serializable too.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的商品信息
 */

public class BN_CartDistOrderInitBody extends MedicineBaseModelBody implements Serializable {

    /**
     * The four amounts are independent doubles. Nothing here derives payableAccounts from
     * accounts, discountAccounts and deliveryFee, so each shows exactly what the server sent.
     */
    private double accounts;//订单总价
    private double discountAccounts;//折扣金额
    private double deliveryFee;//配送费用
    private double payableAccounts;//应付金额

    /**
     * The option lists and their selected entries are filled separately, so a caller changing the
     * choice must update the selected field itself.
     */
    private List<BN_DeliveryType> deliveryTypes;//配送方式列表
    private BN_DeliveryType selectedDeliveryType;//当前选中的配送方式

    /**
     * cartDists uses the same BN_ShoppingcartDist type that the cart list returns in distVos.
     */
    private List<BN_ShoppingcartDist> cartDists;

    private List<BN_PayType> payTypes;//支付方式列表
    private BN_PayType selectedPayType;//当前选中的支付方式

    private BN_Address address; //配送地址

    /**
     * A boolean kept beside address; its meaning is set by the server, and it is false when never
     * set.
     */
    private boolean addressFlag;

    /**
     * noticeId, title and content describe one notice that goes with the order and stay null when
     * none is sent.
     */
    private String noticeId;//公告id

    private String title;//用于公告标题
    private String content;//用于公告内容

    private String invoice;//发票内容

    /**
     * invoice, invoiceTitle and invoiceType together make up the invoice details; invoiceType is
     * an int code that reads 0 when never set.
     */
    private String invoiceTitle;

    private int invoiceType;//发票类型

    public double getAccounts() {
        return accounts;
    }

    public void setAccounts(double accounts) {
        this.accounts = accounts;
    }

    public double getDiscountAccounts() {
        return discountAccounts;
    }

    public void setDiscountAccounts(double discountAccounts) {
        this.discountAccounts = discountAccounts;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public double getPayableAccounts() {
        return payableAccounts;
    }

    public void setPayableAccounts(double payableAccounts) {
        this.payableAccounts = payableAccounts;
    }

    public List<BN_DeliveryType> getDeliveryTypes() {
        return deliveryTypes;
    }

    public void setDeliveryTypes(List<BN_DeliveryType> deliveryTypes) {
        this.deliveryTypes = deliveryTypes;
    }

    public BN_DeliveryType getSelectedDeliveryType() {
        return selectedDeliveryType;
    }

    public void setSelectedDeliveryType(BN_DeliveryType selectedDeliveryType) {
        this.selectedDeliveryType = selectedDeliveryType;
    }

    public List<BN_ShoppingcartDist> getCartDists() {
        return cartDists;
    }

    public void setCartDists(List<BN_ShoppingcartDist> cartDists) {
        this.cartDists = cartDists;
    }

    public List<BN_PayType> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<BN_PayType> payTypes) {
        this.payTypes = payTypes;
    }

    public BN_PayType getSelectedPayType() {
        return selectedPayType;
    }

    public void setSelectedPayType(BN_PayType selectedPayType) {
        this.selectedPayType = selectedPayType;
    }

    public BN_Address getAddress() {
        return address;
    }

    public void setAddress(BN_Address address) {
        this.address = address;
    }

    public boolean isAddressFlag() {
        return addressFlag;
    }

    public void setAddressFlag(boolean addressFlag) {
        this.addressFlag = addressFlag;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }
}
