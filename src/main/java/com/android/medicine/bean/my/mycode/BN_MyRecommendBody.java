/*
 * Response body that adds one list of BN_MyRecommendItem entries to the fields of
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.mycode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_MyRecommendBody extends MedicineBaseModelBody implements Serializable {
    /**
     * Null until set; the setter stores the given list reference as is.
     */
    private List<BN_MyRecommendItem> myRecommends;

    public List<BN_MyRecommendItem> getMyRecommends() {
        return myRecommends;
    }

    public void setMyRecommends(List<BN_MyRecommendItem> myRecommends) {
        this.myRecommends = myRecommends;
    }
}
