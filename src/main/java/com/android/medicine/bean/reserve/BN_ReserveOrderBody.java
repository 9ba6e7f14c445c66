/*
 * Response body wrapping appointment orders as BN_ReserveOrderModleBody entries under
 * apptOrderVos, exposed through a plain getter and setter.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ReserveOrderBody extends MedicineBaseModelBody {
    private List<BN_ReserveOrderModleBody> apptOrderVos;

    public List<BN_ReserveOrderModleBody> getApptOrderVos() {
        return apptOrderVos;
    }

    public void setApptOrderVos(List<BN_ReserveOrderModleBody> apptOrderVos) {
        this.apptOrderVos = apptOrderVos;
    }
}
