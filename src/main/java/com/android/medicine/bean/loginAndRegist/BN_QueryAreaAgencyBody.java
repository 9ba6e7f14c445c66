/*
 * Response body carrying a list of BN_QueryAreaAgencyBodyData entries. The list is null until
 * setList assigns it, so callers must check for null before iterating.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 批量获取多个大区及其下的所有办事处列表
 */

public class BN_QueryAreaAgencyBody extends MedicineBaseModelBody {

    private List<BN_QueryAreaAgencyBodyData> list;

    public List<BN_QueryAreaAgencyBodyData> getList() {
        return list;
    }

    public void setList(List<BN_QueryAreaAgencyBodyData> list) {
        this.list = list;
    }
}
