/*
 * Response body for score exchange records. setList keeps the reference to the given list itself,
 * and getList returns null until a list is set.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换列表
 */
public class BN_EmpScoreRecordBody extends MedicineBaseModelBody implements Serializable {
    private List<BN_EmpScoreRecord> list;

    public List<BN_EmpScoreRecord> getList() {
        return list;
    }

    public void setList(List<BN_EmpScoreRecord> list) {
        this.list = list;
    }
}
