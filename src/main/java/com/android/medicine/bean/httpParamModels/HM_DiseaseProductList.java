/*
 * Parameters for listing the products linked to a disease, with a category, location, and app
 * version.
 */
package com.android.medicine.bean.httpParamModels;

public class HM_DiseaseProductList extends HM_QueryProductList {

	public String diseaseId;// 疾病id
	public String type;// 商品分类ID
	public String province;//AES
	public String city;//AES
	public String v;//App_Version
	
	public HM_DiseaseProductList(String diseaseId, String type, int currPage, int pageSize, String province, String city, String v) {
		// Paging is handed to the parent query model, which stores currPage and pageSize.
		super(currPage, pageSize);
		this.diseaseId = diseaseId;
		this.type = type;
		this.province = province;
		this.city = city;
		this.v = v;
	}

}
