/*
 * One titled section of a product's instructions. BN_ProductDetailData keeps these in its
 * useNotice list.
 */
package com.android.medicine.bean.search;

/**
 * 商品说明书的一项
 */
public class BN_ProductDetailItem {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
