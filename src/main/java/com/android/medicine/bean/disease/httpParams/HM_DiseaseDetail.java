/*
 * Request parameters naming one disease by id and by name.
 */
package com.android.medicine.bean.disease.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseDetail extends HttpParamsModel {
    /** 疾病id*/
    public String diseaseId;

    /**
     * No constructor sets this field, so callers assign it directly.
     */
    public String diseaseName;

    public HM_DiseaseDetail(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    /**
     * Leaves both fields null for callers that fill them in later.
     */
    public HM_DiseaseDetail() {
    }
}
