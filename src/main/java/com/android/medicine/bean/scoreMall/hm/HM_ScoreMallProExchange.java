/*
 * Request parameters for exchanging a score mall product. The three constructors fill growing sets
 * of fields, and any string that is not passed stays null.
 */
package com.android.medicine.bean.scoreMall.hm;

import com.android.devModel.HttpParamsModel;

public class HM_ScoreMallProExchange extends HttpParamsModel{
	public String token;
	public String mallProId;
	public String chargeNo;
	public String addressId;
	public String drawRemark;

	public HM_ScoreMallProExchange(String token,String mallProId){
		this.token = token;
		this.mallProId = mallProId;
	}
	/**
	 * Adds chargeNo to the token and product id; addressId and drawRemark stay null.
	 */
	public HM_ScoreMallProExchange(String token,String mallProId,String chargeNo) {
		this.token = token;
		this.mallProId = mallProId;
		this.chargeNo = chargeNo;
	}

	public HM_ScoreMallProExchange(String token, String mallProId, String chargeNo, String addressId, String drawRemark) {
		this.token = token;
		this.mallProId = mallProId;
		this.chargeNo = chargeNo;
		this.addressId = addressId;
		this.drawRemark = drawRemark;
	}
}
