/*
 * Holds one tag string; lists of these form the tags of BN_PharmacyProduct and
 * BN_ShoppingGoodItem.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_ProductActTag implements Serializable {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
