/*
 * Runs the registration form: the verify-code button checks the mobile number, asks the server
 * whether it is already registered, and only if it is not starts a 61-second countdown and
 * requests a code. Submit validates every field and sends the registration. Results come back as
 * event-bus events, filtered by event-type strings built from the current field values. Countdown
 * ticks travel as a broadcast to a receiver that is registered between onStart and onStop, while
 * the static mCount lets onResume redraw the button. A successful registration logs in directly
 * when both coordinates arrived in the arguments, and otherwise opens the location page.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.AC_AgencyLocation;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_GetVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_Login;
import com.android.medicine.bean.httpParamModels.HM_QueryAccountRegisted;
import com.android.medicine.bean.httpParamModels.HM_Regist;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCodeBody;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_Regist;
import com.android.medicine.bean.loginAndRegist.BN_RegistBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_ZhugeIO;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 完善资料信息
 * 
 */
@EFragment(R.layout.fg_complete_regist)
public class FG_CompleteRegist extends FG_MedicineBase {

	/**
	 * Set from the runtime class name in onCreate and appended to every request event type, so
	 * replies can be matched to this fragment.
	 */
	private String TAG;
	private Activity context;
	private String verifyCode;
	private String account;
	private String password;
	private String confirmPassword;
	private String mobile;
	private String groupId;
	private String latitude;
	private String longitude;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.cet_mobile)
	ClearEditText cet_mobile;
	@ViewById(R.id.cet_verify_code)
	ClearEditText cet_verifyCode;
	@ViewById(R.id.cet_account)
	ClearEditText cet_account;
	@ViewById(R.id.cet_password)
	ClearEditText cet_password;
	@ViewById(R.id.cet_confirm_password)
	ClearEditText cet_confirmPassword;
	@ViewById(R.id.btn_verify_code)
	Button btn_verifyCode;
	@ViewById(R.id.btn_submit)
	Button btn_submit;

	private Handler handler = new Handler();
	/**
	 * Remaining countdown seconds, static so it outlives this fragment instance: -1 means idle, 61
	 * is set when a code is requested, and each tick decrements it.
	 */
	private static int mCount = -1;
	private CountDownTimer mCountDownTimer;
	/**
	 * The same action is used to send ticks and to filter the receiver, so the two must stay
	 * equal.
	 */
	private String ACTION_VERIFY_REGISTER = "ACTION_VERIFY_REGISTER";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		context.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		TAG = getClass().getSimpleName();
		setNeedEventBus(true);
		
		// Assumes arguments were supplied; either coordinate may be absent, and whether both are
		// present decides the submit label and what follows registration.
		Bundle mBundle = getArguments();
		latitude = mBundle.getString("S_BRANCH_GROUP_LAT");
		longitude = mBundle.getString("S_BRANCH_GROUP_LOG");
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.register));
		headViewLayout.setHeadViewEvent(this);
		// When both coordinates are present, the button reads as a confirmation rather than a next
		// step.
		btn_submit.setText(
				(!TextUtils.isEmpty(latitude)) && (!TextUtils.isEmpty(longitude))
						? R.string.confirm_modify
						: R.string.next_step);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ticks sent while the receiver was unregistered are lost, so the button is redrawn from
		// the static counter on return.
		initBtn(mCount);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter(ACTION_VERIFY_REGISTER);
		// Registered here and removed in onStop so the pair stays balanced; ticks arriving while
		// the fragment is stopped are dropped.
		context.registerReceiver(receive, intentFilter);
	}

	@Override
	public void onStop() {
		super.onStop();
		context.unregisterReceiver(receive);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	private BroadcastReceiver receive = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(ACTION_VERIFY_REGISTER)) {
				long time = intent.getLongExtra("time", 0);
				initBtn((int) time);
			}
		}
	};

	/**
	 * A count above zero disables the button and shows the countdown text with its "x" replaced by
	 * the number; zero or below, including the idle -1, restores the normal label and enables the
	 * button.
	 */
	private void initBtn(int count) {
		btn_verifyCode.setEnabled(count > 0 ? false : true);
		if (count > 0) {
			btn_verifyCode.setText(getString(R.string.verify_code_count_down)
					.replace("x", count + ""));
			btn_verifyCode.setTextColor(getResources().getColor(R.color.color_09));
		} else {
			btn_verifyCode.setText(getString(R.string.btn_verify_pwd));
			btn_verifyCode.setTextColor(getResources().getColor(R.color.color_01));
			btn_verifyCode.setEnabled(count > 0 ? false : true);
		}
	}

	private void initTimer(int count) {
		// The timer runs for count seconds with one tick per second. For count 61 the first tick
		// has about 61000 ms left and broadcasts (61000 - 1000) / 1000 = 60, so the label starts
		// near 60.
		mCountDownTimer = new CountDownTimer(count * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				Intent intent = new Intent(ACTION_VERIFY_REGISTER);
				intent.putExtra("time", (millisUntilFinished - 1000) / 1000);
				context.sendBroadcast(intent);

				// Keeps the static counter roughly in step with the broadcast value, so onResume
				// shows a close number.
				mCount--;
			}

			@Override
			public void onFinish() {
				// Resetting to -1 makes a later initBtn show the idle button.
				mCount = -1;
			}
		};
	}

	@Click(R.id.btn_verify_code)
	void onVerifyCodeButtonClicked() {
		// judgeMobileValid also stores the trimmed number in mobile, which the reply handler uses
		// to match its event type.
		if (Utils_Net.isNetWorkAvailable(context) && judgeMobileValid()
				&& Utils_Net.isNetWorkAvailable(context)) {
			API_LoginAndRegist.queryAccountRegisted(
					new HM_QueryAccountRegisted(mobile), true, "QUERY_REGISTED_" + mobile
							+ TAG);
		}
	}

	@Click(R.id.btn_submit)
	void onSubmitButtonClicked() {
		if (Utils_Net.isNetWorkAvailable(context) && judgeSubmitInfoValid()) {
			// Kept in a field because the registration reply is matched against groupId plus "_"
			// plus TAG.
			groupId = sharedPreferences.getString("S_BRANCH_GROUP_ID", "");
			Utils_Dialog.showProgressDialog(context);
			API_LoginAndRegist.regist(new HM_Regist(mobile, account, password,
					verifyCode, groupId), true, groupId + "_" + TAG);
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a single toast; for example,
	 * account "abc_1" passes the length limit of 20 but fails the letters-and-digits pattern. All
	 * inputs are trimmed and stored in fields that later requests reuse.
	 */
	private boolean judgeSubmitInfoValid() {
		boolean isValid = false;

		verifyCode = cet_verifyCode.getText().toString().trim();
		account = cet_account.getText().toString().trim();
		password = cet_password.getText().toString().trim();
		confirmPassword = cet_confirmPassword.getText().toString().trim();

		// judgeMobileValid shows its own toast, so this branch needs nothing more.
		if (!judgeMobileValid()) {
		} else if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil.toast(context, R.string.prompt_valid_identifying_code);
		} else if (TextUtils.isEmpty(account) || account.length() > 20) {
			ToastUtil.toast(context, R.string.toast_input_mobile);
		} else if (!account.matches("[0-9A-Za-z]*")) {
			ToastUtil.toast(context, R.string.toast_input_valid_account);
		} else if (!password.matches("^[A-Za-z0-9]{6,16}$")) {
			ToastUtil.toast(context, R.string.toast_input_password);
		} else if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 6
				|| confirmPassword.length() > 16) {
			ToastUtil.toast(context, R.string.prompt_confirm_valid_password);
		} else if (!password.equals(confirmPassword)) {
			ToastUtil.toast(context, R.string.prompt_different_password);
		} else {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * 判断输入的手机号是否有效
	 * 
	 * @return
	 */
	private boolean judgeMobileValid() {
		// Checks only emptiness and a leading "1", so "1abc" passes.
		boolean isValid = true;

		mobile = cet_mobile.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.toast(context, R.string.toast_mobile_empty);
			isValid = false;
		} else if (!mobile.startsWith("1")) {
			ToastUtil.toast(context, R.string.shop_tel_correct);
			isValid = false;
		}

		return isValid;
	}

	/**
	 * 判断手机号是否已被注册
	 * 
	 * @param queryAccountRegisted
	 */
	public void onEventMainThread(BN_QueryAccountRegisted queryAccountRegisted) {
		if (queryAccountRegisted.getResultCode() == MedicineBaseModel.RESULT_OK) {
			String eventType = queryAccountRegisted.getEventType();

			// Matching uses the current mobile field, so a reply is ignored if the number was
			// changed and validated again before the reply arrived.
			if (eventType.contains("QUERY_REGISTED_" + mobile + TAG)) {
				DebugLog.v("判断手机号是否被注册");
				// Status 0 counts as not registered, and the countdown starts before the code is
				// requested; status 1 only warns, and other statuses do nothing.
				if (queryAccountRegisted.getBody().getApiStatus() == 0) {
					mCount = 61;
					// Built once per fragment instance with the 61-second length and reused by
					// later requests.
					if (mCountDownTimer == null) {
						initTimer(mCount);
					}
					mCountDownTimer.start();
					ToastUtil.toast(context, getString(R.string.toast_wait_verify_code));
					API_LoginAndRegist
							.getVerifyCode(new HM_GetVerifyCode(mobile, 4), true, mobile
									+ "_4_" + TAG);
				} else if (queryAccountRegisted.getBody().getApiStatus() == 1) {
					ToastUtil.toast(context, getString(R.string.prompt_mobile_registed));
				}
			}
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param getVerifyCode
	 */
	public void onEventMainThread(BN_GetVerifyCode getVerifyCode) {
		if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
			String eventType = getVerifyCode.getEventType();
			if (eventType.contains(mobile + "_4_" + TAG)) {
				DebugLog.v("获取到验证码");
				handleGetVerifyCodeReuslt(getVerifyCode.getBody());
			}
		}
	}

	/**
	 * 注册
	 * 
	 * @param regist
	 */
	public void onEventMainThread(BN_Regist regist) {
		// Dismissed before any check, so the dialog shown on submit closes even for failed or
		// unmatched replies.
		Utils_Dialog.dismissProgressDialog();
		if (regist.getResultCode() == MedicineBaseModel.RESULT_OK) {
			String eventType = regist.getEventType();

			if (eventType.contains(groupId + "_" + TAG)) {
				DebugLog.v("获取到注册结果");
				handleRegistReuslt(regist.getBody());
			}
		}
	}

	/**
	 * 登录结果
	 * 
	 * @param loginResult
	 */
	public void onEventMainThread(BN_LoginResult loginResult) {
		if (loginResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
			String eventType = loginResult.getEventType();

			if (eventType.contains(account + "_" + TAG)) {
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
		// 诸葛IO用户信息归档
		Utils_ZhugeIO.identify(context, body.getBranchId(), body.getBranchImgUrl(),
				body.getBranchName());
		int status = body.getApiStatus();
		switch (status) {
		case 0:
			// Writes two log entries, of kinds 1 and 2, with the returned token and mobile, before
			// saving the account and opening the first screen.
			new Utils_SaveLog().savelog(getActivity(), 1, body.getToken(),
					body.getMobile());
			new Utils_SaveLog().savelog(getActivity(), 2, body.getToken(),
					body.getMobile());
			Utils_Constant.saveAccountInfoAfterLogin(context, body, account, password);
			Utils_Constant.jump2FirstActivity(context);
			break;
		default:
			ToastUtil.toast(context, body.getApiMessage());
			break;
		}
	}

	/**
	 * 处理注册结果
	 * 
	 * @param body
	 */
	private void handleRegistReuslt(BN_RegistBody body) {
		int apiStatus = body.getApiStatus();
		switch (apiStatus) {
		case 0:
		// Statuses 0 and 7 both count as success; any other status shows the server message.
		case 7:
			// 已有经纬度时直接登录,否则跳转到地图定位页面
			if ((!TextUtils.isEmpty(latitude)) && (!TextUtils.isEmpty(longitude))) {
				// Sends the type-1 encrypted password, and uses an event type built from account,
				// which the login handler matches.
				API_LoginAndRegist.login(new HM_Login(mobile, "",
						Utils_Device.getDeviceId(context), "1", CredentialsAESCryptor
								.getPasswordByType(1, password)),
						true, account + "_" + TAG);
			} else {
				jump2LocationPage();
			}
			break;
		default:
			ToastUtil.toast(context, body.getApiMessage());
			break;
		}
	}

	/**
	 * 处理获取验证码结果
	 * 
	 * @param body
	 */
	private void handleGetVerifyCodeReuslt(BN_GetVerifyCodeBody body) {
		int apiStatus = body.getApiStatus();
		switch (apiStatus) {
		case 0:
			break;

		default:
			ToastUtil.toast(context, body.getApiMessage());
			break;
		}
	}

	/**
	 * 跳转到地图定位页面
	 */
	private void jump2LocationPage() {
		Bundle mBundle = new Bundle();
		// Group details come from shared preferences with empty defaults; the group name goes
		// under both agencyName and loginName.
		mBundle.putString("agencyName", sharedPreferences.getString("S_BRANCH_GROUP_NAME", ""));
		mBundle.putString("cityName", sharedPreferences.getString("S_BRANCH_GROUP_CITY", ""));
		mBundle.putString("provinceName", sharedPreferences.getString("S_BRANCH_GROUP_PROVINCE", ""));
		mBundle.putString("groupAddress", sharedPreferences.getString("S_BRANCH_GROUP_ADDRESS", ""));
		mBundle.putString("loginName", sharedPreferences.getString("S_BRANCH_GROUP_NAME", ""));
		mBundle.putString("drugName", account);
		mBundle.putString("password", password);
		// This page opens only when at least one coordinate is empty, so at most one coordinate is
		// added here.
		if (!TextUtils.isEmpty(longitude)) {
			mBundle.putDouble("longitude", Double.parseDouble(longitude));
		}
		if (!TextUtils.isEmpty(latitude)) {
			mBundle.putDouble("latitude", Double.parseDouble(latitude));
		}
		mBundle.putBoolean("isQuicklyRegist", true);

		Intent intent = new Intent();
		intent.setClass(context, AC_AgencyLocation.class);
		intent.putExtras(mBundle);
		startActivity(intent);
	}

}
