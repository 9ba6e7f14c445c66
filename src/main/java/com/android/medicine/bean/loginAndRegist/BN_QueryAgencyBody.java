/*
 * Response body holding a list of BN_QueryAgencyBodyList entries. The field stays null until
 * setList is called, so callers must allow for a missing list.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 查询该经销商所有的办事处
 */

public class BN_QueryAgencyBody extends MedicineBaseModelBody {

    private List<BN_QueryAgencyBodyList> list;

    public List<BN_QueryAgencyBodyList> getList() {
        return list;
    }

    public void setList(List<BN_QueryAgencyBodyList> list) {
        this.list = list;
    }
}
