/*
 * Response body carrying a list of BN_Medition_Remind_List items, usable anywhere a
 * MedicineBaseModelBody is accepted.
 */
package com.android.medicine.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MeditionProListBody extends MedicineBaseModelBody{


    private List<BN_Medition_Remind_List> list;

    public List<BN_Medition_Remind_List> getList() {
        return list;
    }

    public void setList(List<BN_Medition_Remind_List> list) {
        this.list = list;
    }
}
