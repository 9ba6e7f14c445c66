/*
 * Request parameters carrying a single class id, which the only constructor sets.
 */
package com.android.medicine.bean.drugPurchase.drugClassfy;

import com.android.devModel.HttpParamsModel;

public class HM_DrugSecondClassify extends HttpParamsModel {
    public String classId;

    public HM_DrugSecondClassify(String classId) {
        this.classId = classId;
    }
}
