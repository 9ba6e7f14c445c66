/*
 * Final step of free registration: the user sets a password for the mobile number passed in the
 * fragment arguments. Submitting checks the network and the password format, then sends freeRegist
 * with the mobile as both of the first two fields and the password encrypted. A successful
 * registration immediately starts a login with the same credentials, and a successful login saves
 * the account and jumps to the first activity. Each request is tagged with the mobile and TAG, and
 * the two event handlers only act on events whose type contains their tag.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_FreeRegist;
import com.android.medicine.bean.httpParamModels.HM_Login;
import com.android.medicine.bean.loginAndRegist.BN_FreeRegist;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_ZhugeIO;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 含义:完善信息
 */
@EFragment(R.layout.fg_complete_free_regist)
public class FG_CompleteFreeRegist extends FG_MedicineBase {
	/**
	 * Class name added to both event tags so that responses can be matched to this fragment.
	 */
	private final String TAG = getClass().getName();
	private FragmentActivity context;
	// 密码是否可见
	@ViewById(R.id.cb_pwd_visible)
	CheckBox cb_pwd_visible;
	// 密码输入框
	@ViewById(R.id.cet_password)
	ClearEditText cet_password;
	// 完成按钮
	@ViewById(R.id.btn_submit)
	Button btn_submit;
	// 手机号码
	private String mobile;
	// 密码
	private String password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		context = getActivity();
		// The fragment must be created with arguments carrying "mobile"; it becomes the account,
		// the mobile field and part of every event tag.
		mobile = getArguments().getString("mobile");
	}

	@AfterViews
	void afterViews() {
		// Submit stays disabled until the password watcher sees more than five characters.
		btn_submit.setEnabled(false);
		cet_password.addTextChangedListener(cet_password_watcher);
	}

	/**
	 * 
	 * @param on
	 *            为true标示明文
	 */
	@CheckedChange(R.id.cb_pwd_visible)
	void onCheckedChanged(boolean on) {
		if (on)
			cet_password.setInputType(0x90);
		else
			cet_password.setInputType(0x81);
		// Resets the cursor to the end of the password after the input type changes.
		CharSequence text = cet_password.getText();
		if (text instanceof Spannable) {
			Spannable spannable = (Spannable) text;
			Selection.setSelection(spannable, text.length());
		}
	}

	@Click(R.id.btn_submit)
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:// 完成按钮点击事件
			// The non-short-circuit & runs judgeSubmitInfoValid even when the network check fails,
			// so the password is still read and its format toast can still appear.
			if (Utils_Net.isNetWorkAvailable(context) & judgeSubmitInfoValid()) {
				Utils_Dialog.showProgressDialog(context);
				API_LoginAndRegist.freeRegist(new HM_FreeRegist(mobile, mobile
						, "",CredentialsAESCryptor.getPasswordByType(1, password)),
						true, "FREE_REGIST_" + mobile +TAG);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 密码格式校验
	 * 
	 * @return 密码为6到16位字母或数字时返回true
	 */
	private boolean judgeSubmitInfoValid() {
		boolean isValid = false;
		// Trims the text before checking, so the value that is checked and later encrypted has no
		// surrounding spaces.
		password = cet_password.getText().toString().trim();
		// Accepts only 6 to 16 ASCII letters or digits. For example, "abc123" passes, while
		// "abc12!" and "abc12" fail.
		if (!password.matches("^[A-Za-z0-9]{6,16}$")) {
			ToastUtil.toast(context, R.string.toast_input_password);
		}else
			isValid = true;
		return isValid;
	}

	public void onEventMainThread(BN_FreeRegist freeRegist) {
		String eventType = freeRegist.getEventType();
		if (eventType.contains("FREE_REGIST_" + mobile+TAG)) {
			if (freeRegist.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("注册结果返回");
				// The progress dialog stays up through the follow-up login and is dismissed by the
				// BN_LoginResult handler.
				if (freeRegist.getBody().getApiStatus() == 0) {
					API_LoginAndRegist.login(new HM_Login(mobile, "",
							Utils_Device.getDeviceId(context), "1", CredentialsAESCryptor.getPasswordByType(1,
							password)), true, mobile + "_" + TAG);
				} else {
					Utils_Dialog.dismissProgressDialog();
					ToastUtil.toast(context, freeRegist.getBody().getApiMessage());
				}
			} else {
				// A non-OK transport result only closes the dialog, without a message.
				Utils_Dialog.dismissProgressDialog();
			}
		}
	}

	public void onEventMainThread(BN_LoginResult loginResult) {
		String eventType = loginResult.getEventType();
		if (eventType.contains(mobile + "_" + TAG)) {
			// Closes the dialog for every matching login event, whether or not it succeeded.
			Utils_Dialog.dismissProgressDialog();
			if (loginResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到登录结果");
				handleLoginReuslt(loginResult.getBody());
			}
		}

	}

	private void handleLoginReuslt(BN_LoginResultBody body) {
		Utils_ZhugeIO.identify(context, body.getBranchId(), body.getBranchImgUrl(),body.getBranchName());
		int status = body.getApiStatus();
		// On status 0 the account and password are saved before the jump to the first activity.
		// Any other status shows the server message.
		if (status == 0) {
			Utils_Constant.saveAccountInfoAfterLogin(context, body, mobile,
					password);
			Utils_Constant.jump2FirstActivity(context);
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}
	}

	TextWatcher cet_password_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Recomputes on every edit, so deleting characters can disable submit again.
			btn_submit.setEnabled(judgeCanGoNext());
		}
	};

	/**
	 * 密码长度超过5位时才可点击完成
	 * 
	 * @return 是否可进行下一步
	 */
	protected boolean judgeCanGoNext() {
		boolean isValid = false;
		// Also overwrites the password field, so it always follows the latest text. Length alone
		// enables the button: "abc12!" enables it but is still rejected by judgeSubmitInfoValid.
		password = cet_password.getText().toString().trim();
		if (password.length() > 5)
			isValid = true;
		return isValid;
	}
}
