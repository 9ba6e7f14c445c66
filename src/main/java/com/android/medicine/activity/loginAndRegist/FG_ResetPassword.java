/*
 * Drives a password-reset screen in two server round trips. Tapping the code button checks the
 * phone number, asks the server whether it is registered, and if so requests both the login name
 * and an SMS code. Tapping next sends the typed code for checking and, on success, opens the
 * new-password screen with mobile and account. Replies come back over the event bus and are
 * matched by event-type strings built from mobile (and code) plus the class name, so a reply is
 * handled only while mobile still holds the number it was sent with. A 60-second resend countdown
 * runs on a Handler, is saved to shared preferences on pause and is restored on resume.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_CheckVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_GetVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCodeBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegistedBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_reset_password)
public class FG_ResetPassword extends FG_MedicineBase {

	@ViewById(R.id.cet_user_phone)
	ClearEditText cet_userNum;
	@ViewById(R.id.cet_confirm_num)
	ClearEditText cet_identifyingCode;
	@ViewById(R.id.btn_get_confirm_num)
	TextView btn_getIdentifyingCode;
	@ViewById(R.id.btn_next)
	Button btn_next;

	private FragmentActivity context;

	private String TAG = getClass().getSimpleName();

	private String mobile;
	private String identifyingCode;
	private String account;

	private Handler handler = new Handler();
	/**
	 * Seconds left before another code may be requested; 0 means no countdown is running, and
	 * onPause saves state only when it is non-zero.
	 */
	protected int countDown = 0;// 倒计时秒数

	/**
	 * Ticks once a second while countDown is positive, then restores the button label, colour and
	 * enabled state.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (countDown > 0) {
				// Post-decrement shows the current value and then lowers it, so starting from 60
				// the button reads 60 down to 1 over 60 ticks, and the 61st tick takes the else
				// branch.
				btn_getIdentifyingCode.setText(getString(R.string.prompt_count_down).replace("countDown", String.valueOf(countDown--)));
				btn_getIdentifyingCode.setTextColor(getResources().getColor(R.color.color_09));
				handler.postDelayed(this, 1000);// 1秒后重复执行本任务
			} else {
				btn_getIdentifyingCode.setText(getString(R.string.btn_verify_pwd));
				btn_getIdentifyingCode.setTextColor(getResources().getColor(R.color.color_01));
				btn_getIdentifyingCode.setEnabled(true);
				countDown = 0;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Event-bus registration is required for the onEventMainThread reply handlers below to
		// receive anything.
		setNeedEventBus(true);
		context = getActivity();
	}

	@AfterViews
	void afterViews() {
		// Next stays disabled until a watcher sees an 11-character number and a non-empty code.
		btn_next.setEnabled(false);
		cet_userNum.addTextChangedListener(cet_mobile_watcher);
		cet_identifyingCode.addTextChangedListener(cet_verifyCode_watcher);
	}

	@Click({ R.id.btn_next, R.id.btn_get_confirm_num })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_next:// 下一步
			// With no network the click does nothing further.
			if (Utils_Net.isNetWorkAvailable(context)) {
				if (judgeSubmitInfoValid()) {
					mobile = cet_userNum.getText().toString().trim();
					identifyingCode = cet_identifyingCode.getText().toString().trim();
					Utils_Dialog.showProgressDialog(context);
					// The event type embeds both mobile and code so
					// onEventMainThread(BN_GetVerifyCode) can tell this check reply apart from the
					// code-request reply.
					API_LoginAndRegist.checkVerifyCode(new HM_CheckVerifyCode(5, mobile, identifyingCode), true,
							"CHECK_VERIFY_CODE_" + mobile + "_" + identifyingCode + TAG);
				}
			}
			break;
		case R.id.btn_get_confirm_num:// 获取验证码
			// 校验输入的手机号，再查询帐户是否已注册
			if (judgeMobileValid()) {
				Utils_Dialog.showProgressDialog(context);
				API_LoginAndRegist.queryAccountRegisted(new HM_QueryAccountRegisted(mobile), true,
						"QUERY_REGISTED_" + mobile + TAG);
			}

			break;
		}
	}

	/**
	 * Both the registration check and the login-name lookup reply with BN_QueryAccountRegisted, so
	 * the event-type prefix decides which one this is. A failed registration check closes the
	 * dialog, while a failed name lookup is ignored and leaves account unchanged.
	 */
	public void onEventMainThread(BN_QueryAccountRegisted queryAccountRegisted) {
		String eventType = queryAccountRegisted.getEventType();
		if (!TextUtils.isEmpty(eventType) && eventType.equals("QUERY_REGISTED_" + mobile + TAG)) {
			if (queryAccountRegisted.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到校验帐户是否已注册结果");
				handleQueryAccountRegistedResult(queryAccountRegisted.getBody());
			} else {
				Utils_Dialog.dismissProgressDialog();
			}
		} else if (!TextUtils.isEmpty(eventType) && eventType.equals("QUERY_NAME_BY_MOBILE_" + mobile + TAG)) {
			if (queryAccountRegisted.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到帐户名");
				handleQueryAccountNameResult(queryAccountRegisted.getBody());
			}
		}

	}

	private void handleQueryAccountNameResult(BN_QueryAccountRegistedBody body) {
		if (body.getApiStatus() != 0) {
			ToastUtil.toast(context, body.getApiMessage());
		} else {
			account = body.getLoginName();
		}
	}

	private void handleQueryAccountRegistedResult(BN_QueryAccountRegistedBody body) {
		// Only status 1 (already registered) lets the reset continue. The name lookup and the code
		// request then go out together, and the progress dialog stays up until the code reply
		// closes it.
		if (body.getApiStatus() == 1) {
			API_LoginAndRegist.getAccountNameByMobile(new HM_QueryAccountRegisted(mobile), true, "QUERY_NAME_BY_MOBILE_" + mobile + TAG);

			API_LoginAndRegist.getVerifyCode(new HM_GetVerifyCode(mobile, 5), true, mobile + TAG);
		} else {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(context, body.getApiMessage());
		}

	}

	private void launchCountDown() {
		btn_getIdentifyingCode.setEnabled(false);// 让按钮不可点击
		handler.post(runnable);
	}

	/**
	 * Order matters because the first branch is a substring test on mobile + TAG; the check
	 * reply's tag has "_" and the code between mobile and TAG, so it normally falls through to the
	 * second branch.
	 */
	public void onEventMainThread(BN_GetVerifyCode getVerifyCode) {
		String eventType = getVerifyCode.getEventType();
		if (!TextUtils.isEmpty(eventType) && eventType.contains(mobile + TAG)) {
			Utils_Dialog.dismissProgressDialog();
			if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("等待服务端发送验证码");
				handleGetVerifyCodeResult(getVerifyCode.getBody());
			}

		} else if (!TextUtils.isEmpty(eventType) && eventType.contains("CHECK_VERIFY_CODE_" + mobile + "_" + identifyingCode + TAG)) {
			Utils_Dialog.dismissProgressDialog();
			if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到验证码校验结果");
				handleCheckVerifyCodeResult(getVerifyCode.getBody());
			}
		}

	}

	/**
	 * 校验验证码是否正确的结果
	 */
	private void handleCheckVerifyCodeResult(BN_GetVerifyCodeBody body) {
		// Status 0 means the code was accepted; request code 2 is what onActivityResult waits for.
		if (body.getApiStatus() == 0) {
			Bundle bundle = new Bundle();
			bundle.putString("mobile", mobile);
			bundle.putString("account", account);

			Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_ConfirmNewPassword.class.getName(), getString(R.string.reset_password),
					bundle);

			startActivityForResult(intent, 2);
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}

	}

	/**
	 * 处理获取验证码的结果
	 */
	private void handleGetVerifyCodeResult(BN_GetVerifyCodeBody body) {
		if (body.getApiStatus() != 0) {
			ToastUtil.toast(context, body.getApiMessage());
		} else {
			ToastUtil.toast(context, getString(R.string.toast_wait_verify_code));
			// Starts a 60-second lock on the button, which resumes from shared preferences if the
			// screen is paused.
			countDown = 60;
			launchCountDown();
		}
	}

	/**
	 * 校验输入手机号的合理性
	 */
	private boolean judgeMobileValid() {
		// Side effect: overwrites mobile, which the event-tag matching relies on.
		mobile = cet_userNum.getText().toString().trim();

		boolean isValid = false;
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.toast(context, getString(R.string.toast_mobile_empty));
		} else {
			if (!Utils_Pattern.checkPhoneNumber(mobile)) {
				ToastUtil.toast(context, getString(R.string.shop_tel_correct));
			} else {
				isValid = true;
			}
		}

		return isValid;
	}

	/**
	 * 校验输入的注册信息合理性
	 */
	private boolean judgeSubmitInfoValid() {
		boolean isValid = true;
		// The mobile check runs first and shows its own toast, so an empty code is reported only
		// for a valid number.
		if (!judgeMobileValid()) {
			isValid = false;
		} else {
			if (TextUtils.isEmpty(cet_identifyingCode.getText().toString().trim())) {
				ToastUtil.toast(context, getString(R.string.prompt_valid_identifying_code));
				isValid = false;
			}
		}

		return isValid;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the ticks while paused. The timestamp and remaining seconds are written only when
		// a countdown is running, so earlier saved values are otherwise left in place.
		handler.removeCallbacks(runnable);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
		long date = new Date().getTime();
		if (countDown != 0) {
			sp.put("GET_PASSWORD_DATE", date);// 保存当前时间戳
			sp.put("GET_PASSWORD_COUNT", countDown);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");
		long lastDate = sp.getLong("GET_PASSWORD_DATE", 0);
		int lastCount = sp.getInt("GET_PASSWORD_COUNT", 0);
		long currentDate = new Date().getTime();
		// Whole seconds since the last save. Example: 45 left at pause and resumed 20 s later
		// gives 45 - 20 = 25 and the countdown restarts at 25; after 50 s the result is -5 and
		// nothing restarts. With nothing saved, lastDate is 0, the difference is hugely negative
		// and nothing happens.
		int count = (int) ((currentDate - lastDate) / 1000);

		if (lastCount - count < 60 && (lastCount - count) > 0) {
			btn_getIdentifyingCode.setEnabled(false);
			countDown = (lastCount - count);
			launchCountDown();
		}
	}

	/**
	 * Both watchers re-evaluate Next after every edit of their field.
	 */
	TextWatcher cet_mobile_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			btn_next.setEnabled(judgeCanGoNext());
		}

	};

	TextWatcher cet_verifyCode_watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			btn_next.setEnabled(judgeCanGoNext());
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:// 密码设置页面
			// 找回密码成功，直接结束重置密码页面
			if (resultCode == Activity.RESULT_OK) {
				// Passes success up to the host activity's caller and closes the reset screen.
				context.setResult(Activity.RESULT_OK);
				context.finish();
			}
			break;
		}
	}

	private boolean judgeCanGoNext() {
		boolean isValid = false;
		mobile = cet_userNum.getText().toString().trim();
		identifyingCode = cet_identifyingCode.getText().toString().trim();

		// Only the lengths are checked here; the full pattern check runs on click in
		// judgeSubmitInfoValid. Each edit also overwrites mobile and identifyingCode, which
		// changes the tags pending replies are matched against.
		if (mobile.length() == 11 && identifyingCode.length() > 0) {
			isValid = true;
		}
		return isValid;
	}

}
