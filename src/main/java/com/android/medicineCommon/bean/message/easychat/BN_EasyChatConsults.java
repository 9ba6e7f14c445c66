/*
 * Wraps an easy-chat consultation list reply in BN_MsgWaitAnswerBody, so consults and
 * lastTimestamp are read exactly as for the waiting list.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;

/**
 * 轻问咨询列表（待抢答 "waitanswer"、解答中 "answering"）的请求结果，eventType 区分两者。
 */
public class BN_EasyChatConsults extends MedicineBaseModel {

    /**
     * Null until a parser or caller sets it.
     */
    private BN_MsgWaitAnswerBody body;

    public BN_EasyChatConsults() {
    }

    public BN_EasyChatConsults(String eventType) {
        super(eventType);
    }

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }
}
