/*
 * Paged product-list request for one disease, filtered by a recommendation type and by province
 * and city, on top of the HM_QueryProductList paging fields.
 */
package com.android.medicine.bean.disease.httpParams;

import com.android.medicine.bean.httpParamModels.HM_QueryProductList;

public class HM_DiseaseProductList extends HM_QueryProductList {

    /** 疾病id*/
    public String diseaseId;

    /** 推荐类型id   0:处方药、1:OTC、2:保健品、3:全部*/
    public String type;

    public String province;

    public String city;

    public String v;

    public HM_DiseaseProductList(String diseaseId, String type, int currPage, int pageSize, String province, String city,String v) {
        // currPage and pageSize are handled by the parent constructor; this class stores only its
        // extra fields.
        super(currPage, pageSize);
        this.diseaseId = diseaseId;
        this.type = type;
        this.province = province;
        this.city = city;
        this.v = v;
    }
}
