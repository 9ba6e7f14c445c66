/*
 * Serializable description of a coupon obtained by scanning. It holds ids, scope, product count, a
 * nested condition list, a minimum spend, display texts and a validity window. BN_CouponCondition
 * also implements Serializable, so the nested type itself does not block serializing a coupon.
 * getCondition returns null when no condition was set.
 */
package com.android.medicine.bean.scan;

import java.io.Serializable;

/**
 * 扫码得到的优惠券
 */
public class BN_CouponInfo implements Serializable {
    private String orderId;
    private String couponId;
    /**
     * scope and suitableProductCounts are ints, both 0 until set. No named values for scope are
     * defined here.
     */
    private int scope;
    private int suitableProductCounts;
    private BN_CouponCondition condition;
    /**
     * limitConsume is a primitive double, so a missing value reads as 0.0. That cannot be told
     * apart from an explicit zero.
     */
    private double limitConsume;
    /**
     * The head, tag, title and tag texts are stored as received, with no formatting applied here.
     */
    private String couponHead;
    private String couponTag;
    private String couponTitle;
    private String availableProduct;
    /**
     * begin and end are raw strings. The class does not parse them or check that begin comes
     * before end.
     */
    private String begin;
    private String end;
    private String tag;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getSuitableProductCounts() {
        return suitableProductCounts;
    }

    public void setSuitableProductCounts(int suitableProductCounts) {
        this.suitableProductCounts = suitableProductCounts;
    }

    public BN_CouponCondition getCondition() {
        return condition;
    }

    public void setCondition(BN_CouponCondition condition) {
        this.condition = condition;
    }

    public double getLimitConsume() {
        return limitConsume;
    }

    public void setLimitConsume(double limitConsume) {
        this.limitConsume = limitConsume;
    }

    public String getCouponHead() {
        return couponHead;
    }

    public void setCouponHead(String couponHead) {
        this.couponHead = couponHead;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getAvailableProduct() {
        return availableProduct;
    }

    public void setAvailableProduct(String availableProduct) {
        this.availableProduct = availableProduct;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
