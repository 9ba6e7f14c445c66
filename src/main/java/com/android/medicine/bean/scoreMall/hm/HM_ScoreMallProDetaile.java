/*
 * Request parameters for fetching the detail of one score mall product by its id, together with a
 * token.
 */
package com.android.medicine.bean.scoreMall.hm;

import com.android.devModel.HttpParamsModel;

public class HM_ScoreMallProDetaile extends HttpParamsModel {
	public String token;
	public String mallProId;

	public HM_ScoreMallProDetaile(String token, String mallProId) {
		this.token = token;
		this.mallProId = mallProId;
	}
}
