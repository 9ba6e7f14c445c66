/*
 * Holds a titled group of BN_HomePageFunction entries together with an int sort.
 */
package com.android.medicine.bean.storeComment;

import java.io.Serializable;
import java.util.List;

/**
 * 首页功能分组
 */
public class BN_HomePageFuncList implements Serializable {
    private String title;
    /**
     * sort is only stored here; nothing in this class orders groups or entries by it.
     */
    private int sort;
    /**
     * functionList stays null until set, and its getter returns the stored list itself.
     */
    private List<BN_HomePageFunction> functionList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<BN_HomePageFunction> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<BN_HomePageFunction> functionList) {
        this.functionList = functionList;
    }
}
