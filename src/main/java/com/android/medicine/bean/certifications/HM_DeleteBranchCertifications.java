/*
 * Request parameters for deleting a branch certificate image, identified by both an ID and the
 * image URL and sent with the token.
 */
package com.android.medicine.bean.certifications;

import com.android.devModel.HttpParamsModel;

/**
 * 删除分店证件图片Id实体
 *
 */
public class HM_DeleteBranchCertifications extends HttpParamsModel {
	
	//token
	public String token;
	//分店Id
	public String id;
	//分店证件
	public String certifiUrl;
	
	public HM_DeleteBranchCertifications(String token,  String id, String certifiUrl) {
		this.token = token;
		this.id = id;
		this.certifiUrl = certifiUrl;
	}

}
