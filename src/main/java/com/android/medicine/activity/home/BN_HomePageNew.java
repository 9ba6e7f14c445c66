/*
 * Serializable value pairing one home-grid entry's display name with its index in the function
 * array; the constructor sets both, and the setters can change either afterwards.
 */
package com.android.medicine.activity.home;

import java.io.Serializable;

/**
 * 首页功能格中的一项：名称与它在功能数组中的位置
 */
public class BN_HomePageNew implements Serializable {
    private String name;
    /**
     * Plain index with no range check here; a caller that indexes an array with it must keep it
     * within that array's bounds.
     */
    private int position;

    public BN_HomePageNew(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
