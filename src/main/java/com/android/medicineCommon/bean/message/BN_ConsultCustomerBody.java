package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.db.ConsultPharmacist;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * lastTimestamp is kept as a string. consults stays null when the reply lacks it.
 */
public class BN_ConsultCustomerBody extends MedicineBaseModelBody {
    private String lastTimestamp;


    private List<ConsultPharmacist> consults;

    public List<ConsultPharmacist> getConsults() {
        return consults;
    }

    public void setConsults(List<ConsultPharmacist> consults) {
        this.consults = consults;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
}
