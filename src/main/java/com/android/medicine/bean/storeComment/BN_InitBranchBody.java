/*
 * Adds a single int type, which reads 0 when unset, to the fields inherited from
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 初始化分店的结果
 */
public class BN_InitBranchBody extends MedicineBaseModelBody {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
