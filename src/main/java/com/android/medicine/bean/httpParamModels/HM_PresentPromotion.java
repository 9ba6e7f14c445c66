/*
 * Parameters for a promotion gift request: token, promotion type, activity id, and recipient
 * mobile.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_PresentPromotion extends HttpParamsModel {
	public String token;
	/**
	 * Sent as a String even though it holds a numeric flag.
	 */
	public String  promotionType;// 赠送标志:1
	public String  actId;// 活动ID
	public String  mobile;// 手机号，AES加密

	
	public HM_PresentPromotion(String token,String promotionType,String actId, String mobile){
       this.token =token;
       this.promotionType = promotionType;
       this.actId = actId;
       this.mobile = mobile;
	}

}
