/*
 * Holds a single url string behind a getter and setter; it is the Serializable object that
 * BN_PicUploadBody carries as its body.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

/**
 * 上传一张商品图片的结果：图片在服务器上的地址。
 */
public class BN_PicUploadUrl implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
