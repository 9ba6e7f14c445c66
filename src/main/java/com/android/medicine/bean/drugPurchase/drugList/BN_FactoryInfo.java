/*
 * Serializable holder of six strings describing one dist entry, each with a plain getter and
 * setter; BN_DrugInfoBody nests it as its dist field.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import java.io.Serializable;

public class BN_FactoryInfo implements Serializable {

    private String distId;
    private String distName;
    private String logoUrl;
    /**
     * Stored as text, so leading zeros or a plus sign survive unchanged.
     */
    private String mobile;
    /**
     * desc and content are two separate free-text strings; neither is built from the other.
     */
    private String desc;
    private String content;

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
