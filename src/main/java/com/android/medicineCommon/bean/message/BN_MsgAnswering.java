package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 解答中咨询列表的请求结果。
 */
public class BN_MsgAnswering extends MedicineBaseModel {

    /**
     * Shares BN_MsgWaitAnswerBody with BN_MsgWaitAnswer, so both lists parse the same reply shape.
     */
    private BN_MsgWaitAnswerBody body;

    public BN_MsgAnswering() {
    }

    public BN_MsgAnswering(String eventType) {
        super(eventType);
    }

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }
}
