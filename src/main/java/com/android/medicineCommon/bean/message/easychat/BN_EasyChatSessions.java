/*
 * Wraps an easy-chat P2P session list reply in BN_StoreMsgP2PBody, the same payload BN_StoreMsgP2P
 * uses for sessions assigned to the store, so both lists share one row type,
 * BN_SendToMeMsgBodyData.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.store.BN_StoreMsgP2PBody;

/**
 * 轻问 P2P 会话列表的请求结果。
 */
public class BN_EasyChatSessions extends MedicineBaseModel {

    private BN_StoreMsgP2PBody body;

    public BN_EasyChatSessions() {
    }

    public BN_EasyChatSessions(String eventType) {
        super(eventType);
    }

    public BN_StoreMsgP2PBody getBody() {
        return body;
    }

    public void setBody(BN_StoreMsgP2PBody body) {
        this.body = body;
    }
}
