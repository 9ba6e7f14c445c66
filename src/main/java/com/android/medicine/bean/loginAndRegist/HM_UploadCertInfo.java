/*
 * Request parameters with a public token plus realName and certNo strings.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员认证资料上传
 */
public class HM_UploadCertInfo extends HttpParamsModel {

	public String token;
	/** 真实姓名 */
	public String realName;
	/** 资格证书编号 */
	public String certNo;

	public HM_UploadCertInfo() {
	}

	/**
	 * Fills only the token. realName and certNo stay null until the caller assigns them.
	 */
	public HM_UploadCertInfo(String token) {
		this.token = token;
	}
}
