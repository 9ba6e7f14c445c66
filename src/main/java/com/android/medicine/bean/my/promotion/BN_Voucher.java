/*
 * One coupon as listed inside a promotion: ids, tags, a value, a validity period, a gift image and
 * a few flags. Plain accessors store and return all of them with no checks.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_Voucher implements Serializable {

    /**
     * chronic and over are booleans, so an absent value and false look the same; both read false.
     */
    private boolean chronic;
    private String couponId;
    private String couponTag;
    /**
     * couponValue is text, so the caller must parse an amount before any arithmetic.
     */
    private String couponValue;
    private String endDate;
    private String giftImgUrl;
    private boolean over;
    /**
     * scope is an int that defaults to 0, and this class sets no allowed range for it.
     */
    private int scope;
    /**
     * startDate and endDate are strings, so validity is not checked here.
     */
    private String startDate;
    /**
     * couponTag and tag are separate strings that the class never relates.
     */
    private String tag;

    public boolean isChronic() {
        return chronic;
    }

    public void setChronic(boolean chronic) {
        this.chronic = chronic;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
