/*
 * Pharmacist record in which every item is a BN_PharmacistField rather than a plain value, so each
 * item carries its own value, validation text and status. All six items are plain getter and
 * setter pairs, each null until set, and the whole object graph is Serializable.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import java.io.Serializable;

public class BN_PharmacistInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private BN_PharmacistField name;
    private BN_PharmacistField sex;
    private BN_PharmacistField cardNo;
    private BN_PharmacistField certImgUrl;
    private BN_PharmacistField practiceImgUrl;
    /**
     * Also held as a BN_PharmacistField, so its value arrives as a string in fieldValue, not as a
     * date type.
     */
    private BN_PharmacistField practiceEndTime;

    public BN_PharmacistField getName() {
        return name;
    }

    public void setName(BN_PharmacistField name) {
        this.name = name;
    }

    public BN_PharmacistField getSex() {
        return sex;
    }

    public void setSex(BN_PharmacistField sex) {
        this.sex = sex;
    }

    public BN_PharmacistField getCardNo() {
        return cardNo;
    }

    public void setCardNo(BN_PharmacistField cardNo) {
        this.cardNo = cardNo;
    }

    public BN_PharmacistField getCertImgUrl() {
        return certImgUrl;
    }

    public void setCertImgUrl(BN_PharmacistField certImgUrl) {
        this.certImgUrl = certImgUrl;
    }

    public BN_PharmacistField getPracticeImgUrl() {
        return practiceImgUrl;
    }

    public void setPracticeImgUrl(BN_PharmacistField practiceImgUrl) {
        this.practiceImgUrl = practiceImgUrl;
    }

    public BN_PharmacistField getPracticeEndTime() {
        return practiceEndTime;
    }

    public void setPracticeEndTime(BN_PharmacistField practiceEndTime) {
        this.practiceEndTime = practiceEndTime;
    }
}
