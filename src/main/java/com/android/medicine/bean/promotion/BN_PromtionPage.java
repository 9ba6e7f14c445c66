/*
 * One promotion activity entry: activity id, title, image URL, a date string actDt, and an int
 * type code. It is Serializable and has plain accessors only.
 */
package com.android.medicine.bean.promotion;

import java.io.Serializable;

public class BN_PromtionPage implements Serializable {

    private String actDt;
    private String actId;
    private String proImgUrl;
    private String title;
    /**
     * type reads 0 until set, and nothing here checks its value.
     */
    private int type;

    public String getActDt() {
        return actDt;
    }

    public void setActDt(String actDt) {
        this.actDt = actDt;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getProImgUrl() {
        return proImgUrl;
    }

    public void setProImgUrl(String proImgUrl) {
        this.proImgUrl = proImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
