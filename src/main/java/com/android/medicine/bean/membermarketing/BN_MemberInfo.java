/*
 * Serializable record of one member from a member list, with string, int and boolean fields and
 * plain accessors. The static valueOf converts a member into a BN_CustomerData by copying selected
 * fields. It leaves source, add, lastAmount, trade, age, cardName, wxAttnStatus, select and this
 * object's own indexName unused. The select flag is plain mutable state.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicine.bean.mycustomer.BN_CustomerData;

import java.io.Serializable;

/**
 * 会员列表中的一位会员
 */
public class BN_MemberInfo implements Serializable {

    /**
     * 把会员转成客户列表的数据：会员的用户号作客户号，用户名作昵称，头像作头像地址；
     * 微信会员列表的行显示 indexName，所以它也放用户名。
     */
    public static BN_CustomerData valueOf(BN_MemberInfo info) {
        // A new BN_CustomerData is built on each call, so the member and the result share no
        // object. A null info throws NullPointerException at the first getter.
        BN_CustomerData data = new BN_CustomerData();
        // The customer id comes from groupMemberId, and the next line takes passportId from
        // userId. Swapping these two would mix up the two identifiers.
        data.setId(info.getGroupMemberId());
        data.setPassportId(info.getUserId());
        data.setNick(info.getUserName());
        // indexName is filled from userName, not from the member's own indexName field, so nick
        // and indexName always match in the result.
        data.setIndexName(info.getUserName());
        data.setMobile(info.getMobile());
        data.setHeadImgUrl(info.getAvatar());
        // Maps sex strictly: "M" gives 0, "F" gives 1, and anything else, including null, "m" or
        // "", gives -1. The constant-first equals avoids a NullPointerException when sex is null.
        data.setSex("M".equals(info.getSex()) ? 0 : ("F".equals(info.getSex()) ? 1 : -1));
        return data;
    }

    private String groupMemberId;
    private String userId;
    private String userName;
    private String indexName;
    private String mobile;
    /**
     * Read as 0 when never set. valueOf does not copy it.
     */
    private int source;
    private String add;
    private String lastAmount;
    private String trade;
    private String avatar;
    /**
     * Defaults to 0 when never set, and nothing checks the range.
     */
    private int age;
    private String cardName;
    private String sex;
    private String wxAttnStatus;
    /**
     * Defaults to false. It is stored only on this object and is not carried into BN_CustomerData
     * by valueOf.
     */
    private boolean select;

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getLastAmount() {
        return lastAmount;
    }

    public void setLastAmount(String lastAmount) {
        this.lastAmount = lastAmount;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWxAttnStatus() {
        return wxAttnStatus;
    }

    public void setWxAttnStatus(String wxAttnStatus) {
        this.wxAttnStatus = wxAttnStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
