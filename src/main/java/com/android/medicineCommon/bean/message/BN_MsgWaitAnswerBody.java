/*
 * Payload shared by the waiting-list, refresh and easy-chat consultation replies: a list of
 * BN_MsgWaitAnswerBodyData rows plus a timestamp string.
 */
package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MsgWaitAnswerBody extends MedicineBaseModelBody {
    /**
     * Kept as the raw string from the reply; nothing here parses it.
     */
    private String lastTimestamp;


    /**
     * Not initialized, so getConsults returns null until set.
     */
    private List<BN_MsgWaitAnswerBodyData> consults;

    public List<BN_MsgWaitAnswerBodyData> getConsults() {
        return consults;
    }

    public void setConsults(List<BN_MsgWaitAnswerBodyData> consults) {
        this.consults = consults;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
}
