/*
 * Response body holding a single configuration value as an unparsed string, which is null until
 * setConfigValue runs.
 */
package com.android.medicine.bean.transcation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_QwConfigValue extends MedicineBaseModelBody {

    private String configValue;

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
