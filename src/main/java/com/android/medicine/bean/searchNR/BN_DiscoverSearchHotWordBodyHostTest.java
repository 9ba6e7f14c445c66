/*
 * One hot search word: a single name String with a getter and a setter.
 */
package com.android.medicine.bean.searchNR;

/**
 * 热门搜索词
 */
public class BN_DiscoverSearchHotWordBodyHostTest {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
