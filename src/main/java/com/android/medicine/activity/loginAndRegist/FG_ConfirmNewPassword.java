/*
 * Lets the user set a new password for a mobile number passed in the arguments. When the views are
 * ready, it looks the account up by mobile behind a progress dialog that cannot be cancelled; the
 * reply can replace mobile and the account type used by the reset. Submit stays disabled until
 * both fields hold more than five characters, and then a full check runs before the reset is sent
 * with the encrypted password. Replies arrive as event-bus events matched by event type, and a
 * successful reset saves the password and returns to the login page.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_GetAccountByMobile;
import com.android.medicine.bean.httpParamModels.HM_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_GetAccountByMobile;
import com.android.medicine.bean.loginAndRegist.BN_GetAccountByMobileBody;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.loginAndRegist.BN_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_ResetPasswordBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_confirm_new_password)
public class FG_ConfirmNewPassword extends FG_MedicineBase {

	/**
	 * getClass() gives the runtime class, so this can differ from the declared class name that
	 * getEventType uses; reset and login replies are matched against it with contains.
	 */
	private final String TAG = getClass().getSimpleName();
	private FragmentActivity context;
	private String newPassword; // 新密码
	private String confirmNewPassword; // 确认新密码
	private String mobile; // 手机号
	/**
	 * Account type sent with the reset when the lookup fails or does not return status 0.
	 */
	private int type = 2;

	@ViewById(R.id.cet_user_password)
	ClearEditText cet_user_password;
	@ViewById(R.id.cet_user_confirm_password)
	ClearEditText cet_user_confirm_password;
	@ViewById(R.id.btn_submit)
	Button btn_submit;
	@ViewById(R.id.tv_hint_confirm_password)
	TextView tv_hint_confirm_password;
	@ViewById(R.id.tv_hint_new_password)
	TextView tv_hint_new_password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		mobile = bundle.getString("mobile");
	}

	@AfterViews
	void afterViews() {
		btn_submit.setEnabled(false);
		ViewTreeObserver vto = tv_hint_confirm_password.getViewTreeObserver();
		// Copies the confirm hint's measured width onto the new-password hint, so both hints share
		// one width; the listener removes itself after the first layout pass, because widths are
		// zero before layout.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				int width = tv_hint_confirm_password.getWidth();

				LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tv_hint_new_password
						.getLayoutParams();
				mParams.width = width;

				tv_hint_new_password.setLayoutParams(mParams);

				tv_hint_confirm_password.getViewTreeObserver().removeGlobalOnLayoutListener(
						this);
			}
		});
		cet_user_password.addTextChangedListener(cet_pwd_watcher);
		cet_user_confirm_password.addTextChangedListener(cet_confirm_pwd_watcher);
		// The dialog cannot be cancelled, so only a matching lookup reply closes it.
		Utils_Dialog.showProgressNoCanceledDialog(getActivity());
		API_LoginAndRegist.getAccountByMobile(new HM_GetAccountByMobile(mobile),
				getEventType());
	}

	public void onEventMainThread(BN_GetAccountByMobile response) {
		String eventType = response.getEventType();
		// Replies for other mobiles or screens are ignored and leave the dialog open.
		if (!TextUtils.isEmpty(eventType) && eventType.equals(getEventType())) {
			Utils_Dialog.dismissProgressDialog();
			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				if (response.getBody().getApiStatus() == 0) {
					BN_GetAccountByMobileBody accountInfo = response.getBody();
					// Replaced by the server's value, so getEventType changes after this and the
					// reset uses the returned number.
					mobile = accountInfo.getMobile();
					type = accountInfo.getType();

					// Caps both fields at 16 characters, the upper bound the submit check
					// enforces; this applies only after a successful lookup.
					cet_user_password.setFilters(
							new InputFilter[] { new InputFilter.LengthFilter(16) });
					cet_user_confirm_password.setFilters(
							new InputFilter[] { new InputFilter.LengthFilter(16) });
				} else {
					ToastUtil.toast(context, response.getBody().getApiMessage());
				}
			}
		}
	}

	private String getEventType() {
		return "GetAccountByMobile_" + mobile + "_" + FG_ConfirmNewPassword.class
				.getSimpleName();
	}

	@Click(R.id.btn_submit)
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			Utils_Data.clickData(context, getString(R.string.e_find_complete));
			// The single & evaluates both sides, so the field check and its toast run even without
			// a network.
			if (Utils_Net.isNetWorkAvailable(context) & judgeSubmitInfoValid()) {
				Utils_Dialog.showProgressDialog(context);
				API_LoginAndRegist.resetPassword(
						new HM_ResetPassword(mobile, "", type, CredentialsAESCryptor
								.getPasswordByType(1, newPassword)),
						true, TAG);
			}
			break;
		}
	}

	/**
	 * 判断输入的信息是否有效
	 *
	 * @return
	 */
	private boolean judgeSubmitInfoValid() {
		boolean isValid = false;

		newPassword = cet_user_password.getText().toString().trim();
		confirmNewPassword = cet_user_confirm_password.getText().toString().trim();

		// The first failing check wins, with one toast, in this order: empty, mismatch, not 6 to
		// 16 letters or digits, then "123456". For example, "abc12" typed twice passes the match
		// but fails the length rule.
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.toast(context, getString(R.string.prompt_set_new_password));
		} else if (!confirmNewPassword.equals(newPassword)) {
			ToastUtil.toast(context, getString(R.string.prompt_different_password));
		} else if (!newPassword.matches("^[A-Za-z0-9]{6,16}$")
				|| !confirmNewPassword.matches("^[A-Za-z0-9]{6,16}$")) {
			ToastUtil.toast(context, getString(R.string.prompt_confirm_valid_password));
		} else if ("123456".equals(confirmNewPassword)) {
			ToastUtil.toast(context, "密码不能是“123456”，请重新设置");
		} else {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * 判断是否可以提交请求
	 *
	 * @return
	 */
	private boolean judgeCanSubmit() {
		boolean isValid = false;

		newPassword = cet_user_password.getText().toString().trim();
		confirmNewPassword = cet_user_confirm_password.getText().toString().trim();

		// A length gate for enabling the button only: each field needs more than five characters
		// after trimming, so "12345" keeps it disabled and "123456" enables it; content is checked
		// on submit.
		if (newPassword.length() > 5 && confirmNewPassword.length() > 5) {
			isValid = true;
		}

		return isValid;
	}

	TextWatcher cet_pwd_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			btn_submit.setEnabled(judgeCanSubmit());
		}
	};

	TextWatcher cet_confirm_pwd_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			btn_submit.setEnabled(judgeCanSubmit());
		}
	};

	/**
	 * 重置密码结果
	 *
	 * @param resetPassword
	 */
	public void onEventMainThread(BN_ResetPassword resetPassword) {
		String eventType = resetPassword.getEventType();
		// Either result closes the dialog, but only an OK reply reaches the status handling.
		if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG)) {
			if (resetPassword.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到修改密码结果");
				Utils_Dialog.dismissProgressDialog();
				handleResetPasswordResult(resetPassword.getBody());
			} else { //结果出错时也要取消掉加载动画
				Utils_Dialog.dismissProgressDialog();
			}
		}
	}

	/**
	 * 处理重置密码结果
	 *
	 * @param body
	 */
	private void handleResetPasswordResult(BN_ResetPasswordBody body) {
		int apiStatus = body.getApiStatus();
		switch (apiStatus) {
		case 0:
			// 本地密码修改存储
			sharedPreferences.put("user_password", newPassword);
			ToastUtil.toast(context, getString(R.string.toast_modify_password_successfully));

			Utils_Constant.saveAccountTempInfo(context, mobile);
			Utils_Constant.jump2LoginPage(context);
			break;
		default:
			ToastUtil.toast(context, body.getApiMessage());
			break;
		}
	}

	/**
	 * 登录结果
	 *
	 * @param loginResult
	 */
	public void onEventMainThread(BN_LoginResult loginResult) {
		// Matches mobile followed by "_" and TAG; the lookup may have changed mobile, so the event
		// must carry the current value.
		String eventType = loginResult.getEventType();
		if (!TextUtils.isEmpty(eventType) && eventType
				.contains((mobile + "_") + TAG)) {
			Utils_Dialog.dismissProgressDialog();
			if (loginResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到登录结果");
				handleLoginReuslt(loginResult.getBody());
			}

		}
	}

	/**
	 * 处理登录结果
	 *
	 * @param body
	 */
	private void handleLoginReuslt(BN_LoginResultBody body) {
		int status = body.getApiStatus();
		switch (status) {
		case 0:
			// Saves the account with mobile as the account name and the newly set password, then
			// goes to the first screen.
			Utils_Constant.saveAccountInfoAfterLogin(context, body, mobile, newPassword);
			Utils_Constant.jump2FirstActivity(context);
			break;
		default:
			ToastUtil.toast(context, body.getApiMessage());
			break;
		}
	}

}
