/*
 * Response body for a symptom detail, holding a name, a description and a list of
 * BN_SymptomDetailBaseInfoBodyProperties sections kept in list order.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 症状详情
 */
public class BN_SymptomDetailBaseInfoBody extends MedicineBaseModelBody {
    private String name;
    private String desc;
    private List<BN_SymptomDetailBaseInfoBodyProperties> properties;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<BN_SymptomDetailBaseInfoBodyProperties> getProperties() {
        return properties;
    }

    /**
     * Keeps the given list reference as is, so a null list stays null and callers must guard
     * before iterating.
     */
    public void setProperties(List<BN_SymptomDetailBaseInfoBodyProperties> properties) {
        this.properties = properties;
    }
}
