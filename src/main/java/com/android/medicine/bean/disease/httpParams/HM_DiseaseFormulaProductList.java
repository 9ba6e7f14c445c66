/*
 * Paged product-list request for one disease formula; adds disease and formula ids, province, city
 * and a v field to the paging parameters held by HM_QueryProductList.
 */
package com.android.medicine.bean.disease.httpParams;

import com.android.medicine.bean.httpParamModels.HM_QueryProductList;

public class HM_DiseaseFormulaProductList extends HM_QueryProductList {

    /** 疾病id*/
    public String diseaseId;
    /** 配方id*/
    public String formulaId;

    public String province;

    public String city;

    public String v;

    public HM_DiseaseFormulaProductList(String diseaseId, String formulaId, int currPage, int pageSize, String province, String city,String v) {
        // The paging values go to the HM_QueryProductList constructor, which runs before this
        // class assigns its own fields.
        super(currPage, pageSize);
        this.diseaseId = diseaseId;
        this.formulaId = formulaId;
        this.province = province;
        this.city = city;
        this.v = v;
    }
}
