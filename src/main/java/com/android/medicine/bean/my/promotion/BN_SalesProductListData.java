/*
 * Holds one product row of a sales listing: begin and end dates, factory name, image, label, two
 * ids, name, source and spec. Every field is a string that the getters and setters pass through
 * unchanged.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_SalesProductListData implements Serializable {

    /**
     * beginDate and endDate are plain text. Nothing here parses them or checks that begin comes
     * before end, so a range with a later begin than end is stored as given.
     */
    private String beginDate;
    private String endDate;
    private String factoryName;
    private String imgUrl;
    private String label;
    /**
     * pid and proId are separate fields, and the class never links or compares them.
     */
    private String pid;
    private String proId;
    private String proName;
    private String source;
    private String spec;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
