/*
 * Reply body for an order found by scanning. It holds link, title and remark texts, buyer and
 * product names, creation time, a type code, discount and gift text, inviter details, price,
 * quantity and a status code, each with a plain getter and setter.
 */
package com.android.medicine.bean.scan;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 扫码优惠的订单信息
 */
public class BN_PromotionData extends MedicineBaseModelBody {
    private String url;
    private String title;
    private String remark;
    private String desc;
    private String nick;
    private String proName;
    /**
     * orderCreateTime is the raw string, not a parsed date.
     */
    private String orderCreateTime;
    /**
     * type is an int code, 0 until set, with no named values defined here.
     */
    private int type;
    /**
     * discount and totalLargess are strings, so they must be parsed before any arithmetic.
     */
    private String discount;
    private String totalLargess;
    private String inviter;
    private String inviterName;
    /**
     * price is a String while quantity is a double, so a line total needs
     * Double.parseDouble(price) first. For example, "12.5" with quantity 2 gives 25.0, and parsing
     * throws on null or non-numeric text.
     */
    private String price;
    private double quantity;
    /**
     * status is a primitive int, so a missing value reads as 0, the same value the trailing
     * comment gives a meaning.
     */
    private int status; // 0 有优惠活动

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotalLargess() {
        return totalLargess;
    }

    public void setTotalLargess(String totalLargess) {
        this.totalLargess = totalLargess;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
