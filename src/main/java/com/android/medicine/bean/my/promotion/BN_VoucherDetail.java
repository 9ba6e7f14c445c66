/*
 * Detailed view of one coupon as a response body. It holds the coupon id and title, a description,
 * a condition object, a group id, a scope, a count of suitable products and two flags. A second
 * group of string fields has getters only. Those fields can be filled only by something that sets
 * fields directly, such as reflection-based JSON parsing, and otherwise read null.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_VoucherDetail extends com.android.medicineCommon.bean.MedicineBaseModelBody implements Serializable {

    /**
     * condition is a BN_CouponCondition from the scan package and is null until set.
     */
    private com.android.medicine.bean.scan.BN_CouponCondition condition;
    private String couponId;
    private String couponTitle;
    private String desc;
    /**
     * empty and open are booleans, so unset values read false.
     */
    private boolean empty;
    private String giftImgUrl;
    private String groupId;
    private boolean open;
    /**
     * scope and suitableProductCount both read 0 when unset, so zero suitable products and a
     * missing count look the same.
     */
    private int scope;
    private int suitableProductCount;

    public com.android.medicine.bean.scan.BN_CouponCondition getCondition() {
        return condition;
    }

    public void setCondition(com.android.medicine.bean.scan.BN_CouponCondition condition) {
        this.condition = condition;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getSuitableProductCount() {
        return suitableProductCount;
    }

    public void setSuitableProductCount(int suitableProductCount) {
        this.suitableProductCount = suitableProductCount;
    }

    // the coupon card (widget/CouponView) shows these
    private String couponHead;
    private String couponTag;
    private String availableProduct;
    private String validAct;
    private String tag;

    /**
     * Each of these five getters returns its field as stored, so callers must allow for null.
     */
    public String getCouponHead() {
        return couponHead;
    }

    public String getCouponTag() {
        return couponTag;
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
}
