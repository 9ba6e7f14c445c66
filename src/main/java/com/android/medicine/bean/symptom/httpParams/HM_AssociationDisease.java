/*
 * Request parameters for associated diseases: the paging fields of HM_SymptomWiki plus the symptom
 * code spmCode.
 */
package com.android.medicine.bean.symptom.httpParams;

public class HM_AssociationDisease extends HM_SymptomWiki{
	public String spmCode;

	public HM_AssociationDisease(int currPage, int pageSize,String spmCode) {
		super(currPage, pageSize);
		this.spmCode=spmCode;
	}
	
}
