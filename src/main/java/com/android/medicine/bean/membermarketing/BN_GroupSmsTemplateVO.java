/*
 * Serializable template record with an id string and a content string, both stored and returned
 * unchanged.
 */
package com.android.medicine.bean.membermarketing;

import java.io.Serializable;

/**
 * 群发消息模板
 */
public class BN_GroupSmsTemplateVO implements Serializable {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
