/*
 * Request parameters for one rule of a disease, pairing a disease id with a rule id; the only
 * constructor sets both together.
 */
package com.android.medicine.bean.disease.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseFormulaDetail extends HttpParamsModel {
    /** 疾病id*/
    public String diseaseId;
    public String ruleId;

    public HM_DiseaseFormulaDetail(String diseaseId, String ruleId) {
        this.diseaseId = diseaseId;
        this.ruleId = ruleId;
    }
}
