/*
 * Request parameters for one license image submission, tied to its review record by approveId and
 * carrying a type code from 1 to 4.
 */
package com.android.medicine.bean.auth;

import com.android.devModel.HttpParamsModel;

/**
 * Unlike the other HM_ request classes in this package, it does not implement Serializable, so it
 * cannot go where a Serializable is required.
 */
public class HM_StoreLicenseSubmit extends HttpParamsModel {

	//手机token
	public String token;
	//审核对应的ID
	public String approveId;
	//证书类型：1私有营业执照，2连锁营业执照，3私有药品经营许可证，4连锁药品经营许可证
	public String type;
	//图片url地址
	public String url;
	//证书编号
	public String no;
	//发证时间 如果是长期有效，就输入10
	public String begin;
	//到期时间
	public String end;
	//法人
	public String lawPerson;

	public HM_StoreLicenseSubmit(String token, String approveId, String type, String url, String no, String begin, String end, String lawPerson) {
		this.token = token;
		this.approveId = approveId;
		this.type = type;
		this.url = url;
		this.no = no;
		this.begin = begin;
		this.end = end;
		this.lawPerson = lawPerson;
	}
}
