/*
 * Body holding a private list of BN_CustomerData members, which stays null until setList is
 * called.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyGroupMembersBody extends MedicineBaseModelBody {
    private List<BN_CustomerData> list;

    public List<BN_CustomerData> getList() {
        return list;
    }

    public void setList(List<BN_CustomerData> list) {
        this.list = list;
    }
}
