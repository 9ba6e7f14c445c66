/*
 * Serializable product record sent in IM. Besides the product id it carries two more ids,
 * branchProId and groupProId, and its maker field is named proFactory, not factory.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;

/**
 * IM 中发送的药品
 */
public class BN_QWProductVo implements Serializable {
    private String proId;
    private String proName;
    private String spec;
    private String imgUrl;
    /**
     * Other product beans name this field factory. Copying between them must map factory to
     * proFactory, since the names and the serialized field names differ.
     */
    private String proFactory;
    /**
     * branchProId, groupProId and proId are three separate fields. Setting one never fills the
     * others.
     */
    private String branchProId;
    private String groupProId;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProFactory() {
        return proFactory;
    }

    public void setProFactory(String proFactory) {
        this.proFactory = proFactory;
    }

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getGroupProId() {
        return groupProId;
    }

    public void setGroupProId(String groupProId) {
        this.groupProId = groupProId;
    }
}
