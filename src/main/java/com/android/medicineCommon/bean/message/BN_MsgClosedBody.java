package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Holds the same entry type as BN_MsgWaitAnswerBody, but without its lastTimestamp field.
 */
public class BN_MsgClosedBody extends MedicineBaseModelBody {

    private List<BN_MsgWaitAnswerBodyData> consults;

    public List<BN_MsgWaitAnswerBodyData> getConsults() {
        return consults;
    }

    public void setConsults(List<BN_MsgWaitAnswerBodyData> consults) {
        this.consults = consults;
    }
}
