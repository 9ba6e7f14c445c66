/*
 * Changes the branch login password by POSTing key-value parameters to
 * passport/branch/password/update, with BN_PwdChange as the reply body and null passed where other
 * calls pass a Context.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.accountmanage.BN_PwdChange;
import com.android.medicine.bean.my.accountmanage.HM_PwdChange;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 修改登录密码
 */
public class API_PwdChange {

	public static void storeUpdatePassword(HM_PwdChange paramsModel) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/branch/password/update", paramsModel, new BN_PwdChange(), true, HttpType.POST_KEY_VALUE);
	}
}
