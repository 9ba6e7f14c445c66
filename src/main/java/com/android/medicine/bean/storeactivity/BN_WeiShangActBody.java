/*
 * Serializable response body wrapping a list of BN_WeiShangActItem results.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_WeiShangActBody extends MedicineBaseModelBody implements Serializable {

    /**
     * Null until setResultList is called; getResultList hands back the same list, so changes made
     * by callers show here too.
     */
    private List<BN_WeiShangActItem> resultList;

    public List<BN_WeiShangActItem> getResultList() {
        return resultList;
    }

    public void setResultList(List<BN_WeiShangActItem> resultList) {
        this.resultList = resultList;
    }

}
