/*
 * Response body wrapping the BN_DorctorWorkModle list under workVos, with no logic beyond a getter
 * and setter.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DoctorWorkListBody extends MedicineBaseModelBody {
    private List<BN_DorctorWorkModle> workVos;

    public List<BN_DorctorWorkModle> getWorkVos() {
        return workVos;
    }

    public void setWorkVos(List<BN_DorctorWorkModle> workVos) {
        this.workVos = workVos;
    }
}
