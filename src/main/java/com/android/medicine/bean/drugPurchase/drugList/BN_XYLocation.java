/*
 * Serializable pair of ints, x and y, both 0 until set; this class fixes no unit or origin.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import java.io.Serializable;

public class BN_XYLocation implements Serializable {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
