/*
 * Holds a single appraisal record: order code, nick, an int sex, a date string, a remark, and
 * three ratings. The ratings are serviceStars and deliveryStars as floats and an overall stars as
 * an int.
 */
package com.android.medicine.bean.storeComment;

import java.io.Serializable;

/**
 * 一条门店评价
 */
public class BN_QueryNormalBranchAppraisesBodyData implements Serializable {
    private String orderCode;
    private String nick;
    /**
     * sex is a bare int with no constants defined here; unset reads 0.
     */
    private int sex;
    /**
     * date is kept as a string, so sorting appraisals by time needs parsing against a format not
     * defined here.
     */
    private String date;
    private String remark;
    /**
     * serviceStars and deliveryStars are floats and can hold values like 4.5, while stars below is
     * an int and cannot; nothing derives stars from the other two.
     */
    private float serviceStars;
    private float deliveryStars;
    private int stars;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getServiceStars() {
        return serviceStars;
    }

    public void setServiceStars(float serviceStars) {
        this.serviceStars = serviceStars;
    }

    public float getDeliveryStars() {
        return deliveryStars;
    }

    public void setDeliveryStars(float deliveryStars) {
        this.deliveryStars = deliveryStars;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
