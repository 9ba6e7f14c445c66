/*
 * Response body wrapping a list of BN_ActNotice entries; the list is null until setList is called
 * and is returned without copying.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ActNoticeBody extends MedicineBaseModelBody {
    // 店铺公告列表
    private List<BN_ActNotice> list;

    public List<BN_ActNotice> getList() {
        return list;
    }

    public void setList(List<BN_ActNotice> list) {
        this.list = list;
    }


}
