/*
 * Holds a title string and a content string behind plain getters and setters.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import java.io.Serializable;

/**
 * 商品的说明(功能主治)：标题与内容(HTML)。
 */
public class BN_Instructions implements Serializable {

    private String title;
    /**
     * content is stored exactly as given; nothing here escapes or strips any markup it holds.
     */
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
