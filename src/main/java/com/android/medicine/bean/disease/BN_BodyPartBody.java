package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 身体部位
 */
public class BN_BodyPartBody extends MedicineBaseModelBody {
    private List<BN_BodyPartBodyData> list;

    public List<BN_BodyPartBodyData> getList() {
        return list;
    }

    public void setList(List<BN_BodyPartBodyData> list) {
        this.list = list;
    }
}
