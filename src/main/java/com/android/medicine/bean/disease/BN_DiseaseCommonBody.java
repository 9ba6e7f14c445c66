/*
 * Base-body subclass holding one list of category entries; the getter returns that list itself,
 * not a copy, and null if it was never set.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 常见疾病分类
 */
public class BN_DiseaseCommonBody extends MedicineBaseModelBody {
    private List<BN_DiseaseCommonBodyData> list;

    public List<BN_DiseaseCommonBodyData> getList() {
        return list;
    }

    public void setList(List<BN_DiseaseCommonBodyData> list) {
        this.list = list;
    }
}
