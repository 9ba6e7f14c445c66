/*
 * Response body carrying a list typed as List<Object>, so callers must cast or convert each
 * element themselves.
 */
package com.android.medicine.bean.my.servicetel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/** 客服电话：list 为电话号码列表 */
public class BN_GetServiceTelBody extends MedicineBaseModelBody {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
