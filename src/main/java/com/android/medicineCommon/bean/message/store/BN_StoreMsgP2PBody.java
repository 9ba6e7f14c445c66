/*
 * Payload holding a list of BN_SendToMeMsgBodyData session rows, used by both BN_StoreMsgP2P and
 * BN_EasyChatSessions; the list is null until set.
 */
package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_StoreMsgP2PBody extends MedicineBaseModelBody {

    private List<BN_SendToMeMsgBodyData> sessions;

    public List<BN_SendToMeMsgBodyData> getSessions() {
        return sessions;
    }

    public void setSessions(List<BN_SendToMeMsgBodyData> sessions) {
        this.sessions = sessions;
    }
}
