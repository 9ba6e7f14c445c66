package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 已关闭咨询列表的请求结果。
 */
public class BN_MsgClosed extends MedicineBaseModel {

    /**
     * Uses its own body type, which has consults but no lastTimestamp.
     */
    private BN_MsgClosedBody body;

    public BN_MsgClosed() {
    }

    public BN_MsgClosed(String eventType) {
        super(eventType);
    }

    public BN_MsgClosedBody getBody() {
        return body;
    }

    public void setBody(BN_MsgClosedBody body) {
        this.body = body;
    }
}
