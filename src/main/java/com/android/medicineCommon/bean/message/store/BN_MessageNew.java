/*
 * One message row from the store's notice and order message replies, shared by BN_NoticeBody,
 * BN_OrderMsgBody and BN_PersonNoticeBody. It is a flat Serializable bean with no logic: order,
 * payment, refund, withdrawal and balance details sit beside the generic title, content and time
 * fields. Every field reads null, 0 or false when it was never set.
 */
package com.android.medicineCommon.bean.message.store;

import java.io.Serializable;

/**
 * All fields are Strings or primitives, so an instance can be serialized as is, e.g. into an
 * Intent extra.
 */
public class BN_MessageNew implements Serializable {

    /**
     * Money values are kept as strings, so any sum or comparison has to parse them first, e.g.
     * "12.50" to a number.
     */
    private String amount;
    private String balanceId;
    private String bizType;
    private String content;
    /**
     * Every date and time field here is a string; no parsing or formatting happens in this class.
     */
    private String date;
    private String href;
    private String linkedEmpName;
    /**
     * An int here, while HM_OrderMsg takes the id as a String, so callers convert it, e.g. 42
     * becomes "42".
     */
    private int messageId;
    private String nick;
    private String objId;
    /**
     * Plain int code with no constants defined here; an absent value reads as 0.
     */
    private int objType;
    private String orderAmount;
    private String orderDate;
    private String orderId;
    private String payDate;
    /**
     * Primitive boolean, so a row that never had the flag set reads as unread.
     */
    private boolean read;
    private String refundDate;
    private String remark;
    private String showAccount;
    /**
     * Set independently of date; nothing here keeps the two strings in step.
     */
    private String showTime;
    private String title;
    private String withdrawDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getLinkedEmpName() {
        return linkedEmpName;
    }

    public void setLinkedEmpName(String linkedEmpName) {
        this.linkedEmpName = linkedEmpName;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    /**
     * JavaBeans-style is prefix for the boolean read property.
     */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }
}
