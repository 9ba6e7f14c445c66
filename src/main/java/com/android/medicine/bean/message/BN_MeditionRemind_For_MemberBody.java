/*
 * Response body whose generic list field holds BN_MeditionPro items, not the
 * BN_Medition_Remind_List items of the similar list body.
 */
package com.android.medicine.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MeditionRemind_For_MemberBody extends MedicineBaseModelBody{


    private List<BN_MeditionPro> list;

    public List<BN_MeditionPro> getList() {
        return list;
    }

    public void setList(List<BN_MeditionPro> list) {
        this.list = list;
    }
}
