/*
 * Carries one submission of store-field changes, with the store and qualification ids alongside.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

/**
 * 提交门店资料的修改：字段名、新值、旧值各用 "_#QZSP#_" 连接，一一对应
 */
public class HM_UpdateBranchInfo extends HttpParamsModel {
	public String branchId;
	public String certifiId;
	public String certifiType;
	/**
	 * The three joined strings must have the same number of parts in the same order. For example,
	 * columns "name_#QZSP#_address" pairs with newValues "A_#QZSP#_B", so "A" belongs to name and
	 * "B" to address.
	 */
	public String columns;
	public String newValues;
	public String oldValues;

	public HM_UpdateBranchInfo(String branchId, String certifiId, String certifiType, String columns,
			String newValues, String oldValues) {
		this.branchId = branchId;
		this.certifiId = certifiId;
		this.certifiType = certifiType;
		this.columns = columns;
		this.newValues = newValues;
		this.oldValues = oldValues;
	}
}
