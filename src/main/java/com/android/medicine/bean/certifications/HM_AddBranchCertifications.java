/*
 * Request parameters for adding one certificate image by its URL, sent with the user's token.
 */
package com.android.medicine.bean.certifications;

import com.android.devModel.HttpParamsModel;

/**
 * 分店添加证件图片实体
 *
 */
public class HM_AddBranchCertifications extends HttpParamsModel {
	
	//token
	public String token;
	//证件Url
	public String certifiUrl;
	
	public HM_AddBranchCertifications(String token,String certifiUrl) {
		this.token = token;
		this.certifiUrl = certifiUrl;
	}
	
}
