/*
 * Serializable response body holding a list of BN_PharmacistDetailInfo entries, whose classes are
 * Serializable down to each nested field.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_PharmacistBody extends MedicineBaseModelBody implements Serializable {

    private List<BN_PharmacistDetailInfo> list;

    public List<BN_PharmacistDetailInfo> getList() {
        return list;
    }

    public void setList(List<BN_PharmacistDetailInfo> list) {
        this.list = list;
    }
}
