package com.android.medicine.bean.symptom.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * Same code scheme as HM_BodyPart but without position or updateTime.
 */
public class HM_SymptomsInfoList extends HttpParamsModel{
	public String bodyCode;
	public String sex;
	public String population;
	/**
	 * @param bodyCode
	 * @param sex 0男 1女
	 * @param population 0成人 1儿童 2老人
	 */
	public HM_SymptomsInfoList(String bodyCode,String sex,String population) {
		// Fields are stored without checks, so invalid codes reach the request unchanged.
		this.bodyCode=bodyCode;
		this.sex=sex;
		this.population=population;
	}
}
