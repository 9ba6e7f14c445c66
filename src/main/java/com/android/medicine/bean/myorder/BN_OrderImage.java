/*
 * Wraps a single image URL string for an order item, with one getter and one setter.
 */
package com.android.medicine.bean.myorder;

import java.io.Serializable;

/**
 * 订单商品图片
 */
public class BN_OrderImage implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
