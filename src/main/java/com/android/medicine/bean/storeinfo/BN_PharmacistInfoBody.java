/*
 * Response body holding the pharmacist list read from expertList. The getter and setter pass the
 * same list reference in and out without copying it.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 执业药师信息
 */

public class BN_PharmacistInfoBody extends MedicineBaseModelBody {

    private List<BN_PharmacistInfo> expertList;

    public List<BN_PharmacistInfo> getExpertList() {
        return expertList;
    }

    public void setExpertList(List<BN_PharmacistInfo> expertList) {
        this.expertList = expertList;
    }

}
