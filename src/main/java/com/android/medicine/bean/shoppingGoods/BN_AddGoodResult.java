/*
 * Serializable record of a goods item as returned when goods are added. It has three ids, category
 * and display fields, both a single image and an image list, and int and boolean status fields.
 * All are plain getters and setters, with no checks.
 */
package com.android.medicine.bean.shoppingGoods;

import java.util.List;
import java.io.Serializable;

public class BN_AddGoodResult implements Serializable {

    /**
     * branchProId, groupProId and proId are kept apart. No setter fills one from another.
     */
    private String branchProId;
    private String categoryId;
    private String categoryName;
    private String factory;
    /**
     * flagForbid is a String, not a boolean, so callers compare its text.
     */
    private String flagForbid;
    private String groupProId;
    private String img;
    /**
     * This list stands beside the single img String. Setting one never updates the other, and the
     * list is null until set.
     */
    private List<String> imgUrls;
    private String proId;
    private String proName;
    /**
     * selected defaults to false and is not tied to any other field. It can be set locally without
     * changing the rest of the record.
     */
    private boolean selected;
    /**
     * source and status are ints, so each reads 0 when it is never set.
     */
    private int source;
    private String spec;
    private int status;

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getFlagForbid() {
        return flagForbid;
    }

    public void setFlagForbid(String flagForbid) {
        this.flagForbid = flagForbid;
    }

    public String getGroupProId() {
        return groupProId;
    }

    public void setGroupProId(String groupProId) {
        this.groupProId = groupProId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
