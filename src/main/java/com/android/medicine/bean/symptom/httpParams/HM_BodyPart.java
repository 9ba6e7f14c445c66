package com.android.medicine.bean.symptom.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * Request for a body part; every field is a String code, so values like "0" must be passed as
 * text.
 */
public class HM_BodyPart extends HttpParamsModel{
	public String bodyCode;
	public String sex;
	public String population;
	/**
	 * 0正面 1背面
	 */
	public String position;
	/**
	 * yyyy-mm-dd
	 */
	public String updateTime;
	/**
	 * @param bodyCode
	 * @param sex 0男 1女
	 * @param population 0成人 1儿童 2老人
	 * @param position 0正面 1背面
	 */
	public HM_BodyPart(String bodyCode,String sex,String population,String position,String updateTime) {
		// No field is checked here; null or out-of-range codes go to the request as given.
		this.bodyCode=bodyCode;
		this.sex=sex;
		this.population=population;
		this.position=position;
		this.updateTime=updateTime;
	}
}
