/*
 * A title and content string pair that neither extends a base class nor implements Serializable.
 */
package com.android.medicine.bean.symptom;

/**
 * 症状详情中的一段
 */
public class BN_SymptomDetailBaseInfoBodyProperties {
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
