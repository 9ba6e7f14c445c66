/*
 * Serializable tree node for a goods category, in the 一级/二级/三级 levels. Each node holds an id, a
 * name, a leaf flag kept as text, an int size and a list of child nodes of its own type, so the
 * levels nest through that list.
 */
package com.android.medicine.bean.search;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类（一级/二级/三级）
 */
public class BN_DrugData implements Serializable {
    private String classId;
    private String name;
    /**
     * The leaf flag is a String, not a boolean, so callers must compare its text.
     */
    private String isFinalNode;
    private int size;
    /**
     * Children are the same type, so a tree of any depth fits; this is null until set.
     */
    private List<BN_DrugData> children;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsFinalNode() {
        return isFinalNode;
    }

    public void setIsFinalNode(String isFinalNode) {
        this.isFinalNode = isFinalNode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<BN_DrugData> getChildren() {
        return children;
    }

    public void setChildren(List<BN_DrugData> children) {
        this.children = children;
    }
}
