/*
 * Reply wrapper pairing the MedicineBaseModel eventType tag with a BN_StoreMsgP2PBody, whose
 * session list is the same type BN_EasyChatSessions carries.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 指定给本店的咨询会话列表的请求结果。
 */
public class BN_StoreMsgP2P extends MedicineBaseModel {

    private BN_StoreMsgP2PBody body;

    public BN_StoreMsgP2P() {
    }

    public BN_StoreMsgP2P(String eventType) {
        super(eventType);
    }

    public BN_StoreMsgP2PBody getBody() {
        return body;
    }

    public void setBody(BN_StoreMsgP2PBody body) {
        this.body = body;
    }
}
