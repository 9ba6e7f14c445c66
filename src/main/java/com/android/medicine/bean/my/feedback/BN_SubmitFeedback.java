/*
 * Holds the result of a feedback submission: the base model fields plus a generic body with no
 * extra fields.
 */
package com.android.medicine.bean.my.feedback;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 提交意见反馈的结果
 */
public class BN_SubmitFeedback extends MedicineBaseModel {
    private MedicineBaseModelBody body;

    public BN_SubmitFeedback() {
    }

    /**
     * Sets the event type on the base model so the result carries it; the no-argument constructor
     * leaves it unset.
     */
    public BN_SubmitFeedback(String eventType) {
        super.setEventType(eventType);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
