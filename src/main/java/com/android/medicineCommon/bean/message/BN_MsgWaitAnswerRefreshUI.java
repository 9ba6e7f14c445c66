/*
 * Same eventType tag and BN_MsgWaitAnswerBody payload as BN_MsgWaitAnswer, in a distinct class so
 * a type check tells polled refresh results from ordinary list replies.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 待解答咨询列表的刷新结果（轮询得到），用来更新界面。
 */
public class BN_MsgWaitAnswerRefreshUI extends MedicineBaseModel {

    private BN_MsgWaitAnswerBody body;

    public BN_MsgWaitAnswerRefreshUI() {
    }

    public BN_MsgWaitAnswerRefreshUI(String eventType) {
        super(eventType);
    }

    public BN_MsgWaitAnswerBody getBody() {
        return body;
    }

    public void setBody(BN_MsgWaitAnswerBody body) {
        this.body = body;
    }
}
