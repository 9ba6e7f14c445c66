/*
 * Serializable node of a class tree: each node carries id, name and image strings, a selection
 * flag and a list of child nodes of the same type.
 */
package com.android.medicine.bean.drugPurchase.drugClassfy;

import java.io.Serializable;
import java.util.List;

public class BN_DrugClassifyInfo implements Serializable {

    private String classId;
    private String className;
    private String imgUrl;
    /**
     * Children are the same type, so nesting has no fixed depth; a node never given children holds
     * null, not an empty list.
     */
    private List<BN_DrugClassifyInfo> children;
    /**
     * Starts false and is per node, so setting it on a parent leaves its children unchanged.
     */
    private boolean choosed;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<BN_DrugClassifyInfo> getChildren() {
        return children;
    }

    public void setChildren(List<BN_DrugClassifyInfo> children) {
        this.children = children;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
