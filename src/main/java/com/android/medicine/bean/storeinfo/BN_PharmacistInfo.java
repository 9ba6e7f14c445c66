/*
 * Serializable pharmacist record with id, head image URL, online flag, nickname, group name and
 * expertise.
 */
package com.android.medicine.bean.storeinfo;

import java.io.Serializable;

/**
 * 药师信息
 */
public class BN_PharmacistInfo implements Serializable {
    private String id;
    private String headImageUrl;
    /**
     * onlineFlag is a plain stored value that stays false until set. This class never refreshes
     * it, so it reflects only the last value written.
     */
    private boolean onlineFlag;
    private String nickName;
    private String groupName;
    /**
     * expertise is a single free-text string, not a list.
     */
    private String expertise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }
}
