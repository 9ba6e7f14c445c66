/*
 * One promoted customer row: user and group member ids, nickname, head image URL, mobile, sex,
 * age, card name, deposit and attention fields, the date the customer was affiliated, and a select
 * flag. It is Serializable and has only plain getters and setters.
 */
package com.android.medicine.bean.promotion;

import java.io.Serializable;

public class BN_PromotionCustomer implements Serializable {

    /**
     * affiliatedDate is a String, so ordering rows by date needs parsing.
     */
    private String affiliatedDate;
    /**
     * age and attnStatus are ints that read 0 until set.
     */
    private int age;
    private int attnStatus;
    private String cardName;
    /**
     * deposit and select read false until set and are read through isDeposit and isSelect.
     */
    private boolean deposit;
    /**
     * userId and groupMemberId are separate ids; HM_PromotionOrder names its customer by userId.
     */
    private String groupMemberId;
    private String headImgUrl;
    private String mobile;
    private String nickname;
    private boolean select;
    /**
     * sex is a String here, as in BN_CustomerData_V440, not an int as in BN_EvaluateHistoryData.
     */
    private String sex;
    private String userId;

    public String getAffiliatedDate() {
        return affiliatedDate;
    }

    public void setAffiliatedDate(String affiliatedDate) {
        this.affiliatedDate = affiliatedDate;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAttnStatus() {
        return attnStatus;
    }

    public void setAttnStatus(int attnStatus) {
        this.attnStatus = attnStatus;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public boolean isDeposit() {
        return deposit;
    }

    public void setDeposit(boolean deposit) {
        this.deposit = deposit;
    }

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
