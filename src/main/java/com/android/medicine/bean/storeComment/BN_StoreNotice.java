/*
 * Holds one store notice as three strings: id, title and content. Each is null until its setter
 * runs, and no field is checked or trimmed.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店通知
 */
public class BN_StoreNotice extends MedicineBaseModelBody {
    /**
     * The notice id is kept as text, so compare ids with equals rather than ==.
     */
    private String noticeId;
    private String title;
    private String content;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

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
