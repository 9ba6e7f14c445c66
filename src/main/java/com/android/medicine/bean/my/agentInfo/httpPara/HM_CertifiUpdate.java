/*
 * Carries the fields of one certificate for an update request as public strings. The constructor
 * fills all seven at once, and the existing inline notes give each field's meaning.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_CertifiUpdate extends HttpParamsModel {
	public String id; // 证书ID
	public String groupId; // 所属集团ID
	public String typeId; // 证书类型ID
	public String imageName; // 证书图片名称 (例如:test.jpg)
	public String certifiName; // 证书名称
	public String certifiNo; // 证书编号
	public String validEndDate; // 证书到期日期

	/**
	 * All seven arguments are Strings taken in field order, so two swapped arguments still compile
	 * and end up in the wrong fields.
	 */
	public HM_CertifiUpdate(String id, String groupId, String typeId, String imageName, String certifiName, String certifiNo, String validEndDate) {
		this.id = id;
		this.groupId = groupId;
		this.typeId = typeId;
		this.imageName = imageName;
		this.certifiName = certifiName;
		this.certifiNo = certifiNo;
		this.validEndDate = validEndDate;
	}
}
