/*
 * Lets a signed-in user change their password: a button click validates three text fields and, if
 * they all pass, sends the request through API_PwdChange. The reply arrives later as a
 * BN_PwdChange event handled on the main thread. On success the stored "user_password" preference
 * is removed and the host activity is finished; any other outcome shows a toast.
 */
package com.android.medicine.activity.my;

import android.os.Bundle;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_PwdChange;
import com.android.medicine.bean.my.accountmanage.BN_PwdChange;
import com.android.medicine.bean.my.accountmanage.HM_PwdChange;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pwd_change)
public class FG_PwdChange extends FG_MedicineBase {
	@ViewById(R.id.et_old_pwd)
	ClearEditText et_old_pwd;
	@ViewById(R.id.et_new_pwd)
	ClearEditText et_new_pwd;
	@ViewById(R.id.et_confirm_pwd)
	ClearEditText et_confirm_pwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event bus delivery so onEventMainThread below can receive the BN_PwdChange
		// result.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {

	}

	@Click(R.id.btn_change_pwd)
	void completeBtnClick() {
		complete();
	}

	/**
	 * Checks run in order and only the first failure is toasted; inputs are trimmed, so a field
	 * holding only spaces counts as empty.
	 */
	public void complete() {
		String curPwdStr = et_old_pwd.getText().toString().trim();
		String newPwdStr = et_new_pwd.getText().toString().trim();
		String confirmPwdStr = et_confirm_pwd.getText().toString().trim();
		if(curPwdStr.equals("")){
			ToastUtil.toast(getActivity(), R.string.please_input_old_password);
		}else if(newPwdStr.equals("")){
			ToastUtil.toast(getActivity(), R.string.please_input_new_password);
		}else if(!Utils_Pattern.checkPassword(newPwdStr)){
			ToastUtil.toast(getActivity(), R.string.set_new_password);
		}else if(!newPwdStr.equals(confirmPwdStr)){
			ToastUtil.toast(getActivity(), R.string.prompt_different_password);
		}else if ("123456".equals(newPwdStr)){
			ToastUtil.toast(getActivity(),"密码不能是“123456”，请重新设置");
		}else{
			// The token, the plain new and current passwords, and the getPasswordByType forms of
			// each are sent together, new password before current.
			API_PwdChange.storeUpdatePassword(new HM_PwdChange(getTOKEN(),newPwdStr,curPwdStr, CredentialsAESCryptor.getPasswordByType(1,newPwdStr),
					CredentialsAESCryptor.getPasswordByType(1,curPwdStr)));
		}
	}

	public void onEventMainThread(BN_PwdChange pwdChange){
		DebugLog.v(pwdChange.toString());
		if (pwdChange.getResultCode() == MedicineBaseModel.RESULT_OK){//请求成功
			// An apiStatus of 0 is the only success case; any other status shows the server's own
			// message.
			if (pwdChange.getBody().getApiStatus() == 0){
				ToastUtil.toast(getActivity(), R.string.change_password_ok);
				Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
				// Drops the saved password, which no longer matches the account after the change.
				sharedPreferences.remove("user_password");
				getActivity().finish();
			}else {
				ToastUtil.toast(getActivity(), pwdChange.getBody().getApiMessage());
			}
		}else if (pwdChange.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {//断网
			ToastUtil.toast(getActivity(),R.string.network_error);
		} else if (pwdChange.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {//请求异常
			ToastUtil.toast(getActivity(),pwdChange.getMsg());
		} else if (pwdChange.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {//本地异常

		}
	}

}
