/*
 * Response body that carries tag names as plain strings. The getter hands back the stored list
 * itself, which is null until set.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 店员建的全部标签
 */
public class BN_GetAllTagsBody extends MedicineBaseModelBody {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
