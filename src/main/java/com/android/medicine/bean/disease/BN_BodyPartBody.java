/*
 * Base-body subclass carrying a list of body-part entries plus a type string.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 身体部位
 */
public class BN_BodyPartBody extends MedicineBaseModelBody {
    /**
     * getList hands back this same list object, so edits by the caller change the body too.
     */
    private List<BN_BodyPartBodyData> list;
    private String type; // 0 身体部位下是症状列表

    public List<BN_BodyPartBodyData> getList() {
        return list;
    }

    public void setList(List<BN_BodyPartBodyData> list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
