/*
 * Wraps the list of store qualifications in a standard response body.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.io.Serializable;
import java.util.List;

/**
 * 门店资质列表
 */
public class BN_StoreQueryCertifiBody extends MedicineBaseModelBody implements Serializable {
    /**
     * May be null when the response has no list, so check it before iterating.
     */
    private List<BN_StoreQueryCertifiBodyList> list;

    public List<BN_StoreQueryCertifiBodyList> getList() {
        return list;
    }

    public void setList(List<BN_StoreQueryCertifiBodyList> list) {
        this.list = list;
    }
}
