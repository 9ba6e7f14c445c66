/*
 * Body holding a list of BN_MsgWaitAnswerBodyData records; the field is package-private, so
 * classes in this package can read it without the getter.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;

import java.util.List;

public class BN_ConsultHistoryListBody extends MedicineBaseModelBody {

    List<BN_MsgWaitAnswerBodyData> list;

    public List<BN_MsgWaitAnswerBodyData> getList() {
        return list;
    }

    public void setList(List<BN_MsgWaitAnswerBodyData> list) {
        this.list = list;
    }
}
