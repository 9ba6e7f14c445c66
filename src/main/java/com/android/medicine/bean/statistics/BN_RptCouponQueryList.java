/*
 * Holds one coupon entry as a Serializable bean. The entry has a begin and end, a description, a
 * value, group fields, several flags, counts, a status and image addresses. Field declarations are
 * spread between the methods rather than grouped at the top. Most fields have a getter and a
 * setter. The card fields from couponHead through tag have getters only.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_RptCouponQueryList implements Serializable {

    /**
     * begin here and end further down are plain strings; nothing compares them or checks their
     * format.
     */
    private String begin;
    private String statisticalDesc;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getStatisticalDesc() {
        return statisticalDesc;
    }

    public void setStatisticalDesc(String statisticalDesc) {
        this.statisticalDesc = statisticalDesc;
    }

    // the coupon card (widget/CouponView) shows these
    private String couponHead;
    /**
     * These fields have no setters and nothing in the class assigns them, so they get values only
     * through Java deserialization or reflection; otherwise their getters return null.
     */
    private String couponTag;
    private String couponTitle;
    private String availableProduct;
    private String validAct;
    private String tag;

    public String getCouponHead() {
        return couponHead;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getAvailableProduct() {
        return availableProduct;
    }

    public String getValidAct() {
        return validAct;
    }

    public String getTag() {
        return tag;
    }

    private String end;

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * couponValue is text, so it must be parsed before use in any amount calculation.
     */
    private String couponValue;

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * chronic and top, further down, are booleans that read false when never set.
     */
    private boolean chronic;

    public boolean isChronic() {
        return chronic;
    }

    public void setChronic(boolean chronic) {
        this.chronic = chronic;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * scope is a bare int with no constants here; an unset scope reads 0.
     */
    private int scope;

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    private String giftImgUrl;

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    private boolean top;

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    private int couponCount; // 剩余张数（选择会员送券时显示）
    /**
     * empty is a stored flag changed only through setEmpty; isEmpty does not look at couponCount
     * or any other field.
     */
    private boolean empty;
    private String couponRemark;
    /**
     * status is an int that reads 0 when unset.
     */
    private int status;
    /**
     * source is a String here, while BN_RptPromotionQueryPromotionsBodyCoupon keeps its source as
     * an int, so values cannot be compared directly across the two.
     */
    private String source;
    private String couponImgUrl;
    /**
     * totalDeliver is independent of couponCount; nothing relates the two counts.
     */
    private int totalDeliver;

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCouponImgUrl() {
        return couponImgUrl;
    }

    public void setCouponImgUrl(String couponImgUrl) {
        this.couponImgUrl = couponImgUrl;
    }

    public int getTotalDeliver() {
        return totalDeliver;
    }

    public void setTotalDeliver(int totalDeliver) {
        this.totalDeliver = totalDeliver;
    }
}
