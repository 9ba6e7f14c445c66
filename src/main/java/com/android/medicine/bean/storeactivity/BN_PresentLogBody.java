/*
 * Response body wrapping a list of BN_PresentLog records, stored and returned as the same list
 * reference, and null until set.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PresentLogBody extends MedicineBaseModelBody {
    // 发放记录
    private List<BN_PresentLog> logs;

    public List<BN_PresentLog> getLogs() {
        return logs;
    }

    public void setLogs(List<BN_PresentLog> logs) {
        this.logs = logs;
    }
}
