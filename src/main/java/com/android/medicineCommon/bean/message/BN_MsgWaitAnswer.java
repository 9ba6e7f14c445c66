/*
 * Tags a waiting-consultation list reply with the request it answers: the string constructor hands
 * eventType to MedicineBaseModel, and body holds the parsed BN_MsgWaitAnswerBody payload.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 待解答咨询列表的请求结果，eventType 区分是哪次请求。
 */
public class BN_MsgWaitAnswer extends MedicineBaseModel {

    private BN_MsgWaitAnswerBody body;

    public BN_MsgWaitAnswer() {
    }

    public BN_MsgWaitAnswer(String eventType) {
        super(eventType);
    }

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }
}
