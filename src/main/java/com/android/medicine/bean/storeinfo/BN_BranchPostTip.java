/*
 * Serializable delivery tier pairing an int interval with an int deliveryFee. Both default to 0,
 * and no unit, ordering or range is enforced.
 */
package com.android.medicine.bean.storeinfo;

import java.io.Serializable;

/**
 * 一档配送距离与配送费
 */
public class BN_BranchPostTip implements Serializable {
    private int interval;
    private int deliveryFee;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }
}
