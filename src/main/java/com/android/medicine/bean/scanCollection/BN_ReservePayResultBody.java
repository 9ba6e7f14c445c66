/*
 * Reply body whose data is a String. Test it with "Y".equals(data) rather than data.equals("Y"),
 * which would throw when data is null.
 */
package com.android.medicine.bean.scanCollection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 撤销结果：data 为 Y 时需要再次撤销
 */
public class BN_ReservePayResultBody extends MedicineBaseModelBody {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
