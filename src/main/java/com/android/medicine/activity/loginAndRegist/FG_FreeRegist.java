/*
 * Collects a mobile number and an SMS code for free registration and opens the completion screen
 * once the code checks out. Asking for a code first queries whether the number is already
 * registered, and only an unregistered number triggers the code request; submit sends a code
 * check. Each request carries an event tag built from the current mobile (and code), and the two
 * event-bus handlers act only on matching replies. A successful code request starts a countdown
 * that keeps the code button disabled; onPause saves the remaining count with a timestamp and
 * onResume restores it.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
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

@EFragment(R.layout.fg_free_regist)
public class FG_FreeRegist extends FG_MedicineBase {

	private FragmentActivity context;
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Refreshed from the inputs by the validators and by every text change, so reply tags are
	 * compared against the latest input; a reply sent for a number the user has since edited no
	 * longer matches and is ignored.
	 */
	private String mobile, verifyCode;

	@ViewById(R.id.cet_mobile)
	ClearEditText cet_mobile;
	@ViewById(R.id.cet_verify_code)
	ClearEditText cet_verifyCode;

	@ViewById(R.id.btn_verify_code)
	TextView btn_verifyCode;
	@ViewById(R.id.btn_submit)
	Button btn_submit;
	@ViewById(R.id.tv_service_protocol)
	TextView tv_service_protocol;
	/**
	 * Remaining countdown seconds; static, so all instances of this fragment share it, and 0 means
	 * the code button may be used.
	 */
	private static int mCount = 0;
	/**
	 * Action the receiver registered in onStart listens for.
	 */
	private final String ACTION_REGIST_COUNTDOWN = "ACTION_REGIST_COUNTDOWN";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		// Stays disabled until the watchers see a complete number and a code.
		btn_submit.setEnabled(false);
		cet_mobile.addTextChangedListener(cet_mobile_watcher);
		cet_verifyCode.addTextChangedListener(cet_verifyCode_watcher);
	}

	@Click({ R.id.btn_submit, R.id.btn_verify_code, R.id.tv_service_protocol })
	void onClick(View v) {
		switch (v.getId()) {
		// 提交按钮
		case R.id.btn_submit:
			// Both operands of & are evaluated, so judgeSubmitInfoValid always runs; it is also
			// what loads mobile and verifyCode for the request and its tag.
			if (Utils_Net.isNetWorkAvailable(context)&judgeSubmitInfoValid()) {
				Utils_Dialog.showProgressDialog(context);
				API_LoginAndRegist.checkVerifyCode(new HM_CheckVerifyCode(4, mobile,
						verifyCode), true, "CHECK_VERIFY_CODE_" + mobile + "_" + verifyCode + TAG);
			}
			break;
		// 验证码
		case R.id.btn_verify_code:
			if (Utils_Net.isNetWorkAvailable(context)&judgeMobileValid()) {
				// 首先验证手机号是否被注册
				Utils_Dialog.showProgressDialog(context);
				// The code is requested only after this check replies; the tag lets the handler
				// below match the reply to this number.
				API_LoginAndRegist.queryAccountRegisted(new HM_QueryAccountRegisted(mobile), true, "QUERY_REGISTED_"
						+ mobile + TAG);

			}
			break;
		case R.id.tv_service_protocol:
			if(Utils_Net.isNetWorkAvailable(context)){
				Bundle bundle = new Bundle();
				bundle.putString("action", "free_regist_protocol");
				Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Protocol.class.getName(), this.getString(R.string.title_regist_protocol), bundle);
				startActivity(intent);
			}

			break;
		}
	}

	/**
	 * Disables the button before the first tick so it cannot be tapped again during the countdown;
	 * the runnable re-enables it when the count reaches zero.
	 */
	private void startCountDownTimer() {
		btn_verifyCode.setEnabled(false);
		handler.post(runnable);
	}

	/**
	 * 验证手机号和验证码
	 * 
	 * @return
	 */
	private boolean judgeSubmitInfoValid() {
		boolean isValid = false;
		verifyCode = cet_verifyCode.getText().toString().trim();
		if (judgeMobileValid()) {
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.toast(context, R.string.prompt_valid_identifying_code);
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * 验证手机号是否有效
	 * 
	 * @return
	 */
	private boolean judgeMobileValid() {
		boolean isValid = true;
		// Here only emptiness and a leading 1 are checked; the 11-character length affects only
		// whether submit is enabled.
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

	// --------------判断手机号是否被注册--------------------
	/**
	 * 监听的TAG (手机号是否被注册)
	 */
	public void onEventMainThread(BN_QueryAccountRegisted queryAccountRegisted) {
		String eventType = queryAccountRegisted.getEventType();
		if (eventType.contains("QUERY_REGISTED_" + mobile + TAG)) {
			DebugLog.v("手机号是否被注册返回结果");
			if (queryAccountRegisted.getResultCode() == MedicineBaseModel.RESULT_OK) {
				// Status 0 means not yet registered and goes straight to the code request, keeping
				// the progress dialog open until that reply; 1 means already registered; other
				// statuses show the server message.
				if (queryAccountRegisted.getBody().getApiStatus() == 0) {
					// 获取验证码
					API_LoginAndRegist.getVerifyCode(new HM_GetVerifyCode(mobile,
							4), true, mobile + "_4_" + TAG);
				} else if (queryAccountRegisted.getBody().getApiStatus() == 1) {
					Utils_Dialog.dismissProgressDialog();
					ToastUtil.toast(context, this.getString(R.string.prompt_mobile_registed));
				} else {
					Utils_Dialog.dismissProgressDialog();
					ToastUtil.toast(context, queryAccountRegisted.getBody().getApiMessage());
				}
			} else {
				Utils_Dialog.dismissProgressDialog();
			}
		}
	}

	// --------------------获取验证码--------------------
	/**
	 * 监听的TAG (获取验证码/校验验证码)
	 */
	public void onEventMainThread(BN_GetVerifyCode getVerifyCode) {
		String eventType = getVerifyCode.getEventType();
		// Dismissed for every reply, including ones whose tag matches neither branch.
		Utils_Dialog.dismissProgressDialog();
		if (eventType.contains(mobile + "_4_" + TAG)) {
			Utils_Dialog.dismissProgressDialog();
			if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到验证码");
				BN_GetVerifyCodeBody body = getVerifyCode.getBody();
				if (body.getApiStatus() != 0) {
					ToastUtil.toast(context, body.getApiMessage());
				} else {
					ToastUtil.toast(context, this.getString(R.string.toast_wait_verify_code));
					// Starting at 60, the runnable shows 60, 59 … 1 one second apart and restores
					// the button on the following tick.
					mCount = 60;
					startCountDownTimer();
				}
			}
		} else if (eventType.contains("CHECK_VERIFY_CODE_" + mobile + "_" + verifyCode + TAG)) {
			if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到校验验证码结果");
				handleCheckVerifyCodeResult(getVerifyCode.getBody());
			}
		}
	}

	// --------------------校验验证码--------------------
	/**
	 * 根据接口数据做相应逻辑（校验验证码）
	 */
	private void handleCheckVerifyCodeResult(BN_GetVerifyCodeBody body) {
		// On success the mobile number is passed to the completion screen, and this screen stays
		// open beneath it.
		if (body.getApiStatus() == 0) {
			// 验证码验证成功，进入下一页
			Bundle bundle = new Bundle();
			bundle.putString("mobile", mobile);
			Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_CompleteFreeRegist.class.getName(),
					this.getString(R.string.register), bundle);
			startActivity(intent);
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}
	}

	/**
	 * 改变验证码发送状态
	 */
	private void changeVerifyCodeButtonStatus(int time) {
		// Driven by mCount rather than the argument: a positive count shows the remaining seconds
		// on a disabled button, and zero restores the default label and enables the button.
		if (mCount > 0) {
			btn_verifyCode.setEnabled(false);
		} else {
			btn_verifyCode.setEnabled(true);
		}
		if (mCount > 0) {
			// 时间还没到,继续倒计时
			btn_verifyCode.setText(this.getString(R.string.tv_send_verify_code).replace("x", mCount + ""));
			btn_verifyCode.setTextColor(getResources().getColor(R.color.color_09));
		} else {
			try {
				// 该时间点到了,恢复发送验证码初始状态
				btn_verifyCode.setText(this.getString(R.string.tv_send_verify_code));
				if (mCount > 0) {
					btn_verifyCode.setEnabled(false);
				} else {
					btn_verifyCode.setEnabled(true);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注销倒计时广播接收者
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Paired with registration in onStart, so the receiver is registered only while the
		// fragment is started.
		context.unregisterReceiver(receiver);
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter(ACTION_REGIST_COUNTDOWN);
		context.registerReceiver(receiver, intentFilter);
	}

	/**
	 * 广播接收者
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ACTION_REGIST_COUNTDOWN)) {
				// The extra defaults to 0 when absent.
				long time = intent.getLongExtra("time", 0);
				// 根据时间更新验证码按钮状态
				changeVerifyCodeButtonStatus((int) time);
			}
		}
	};

	/**
	 * 准备倒计时显示
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (mCount > 0) {
				// Post-decrement shows the current value and then lowers it; for example, mCount 3
				// displays 3 and leaves 2.
				btn_verifyCode.setText(FG_FreeRegist.this.getString(R.string.prompt_count_down).replace("countDown", String.valueOf(mCount--)));
				btn_verifyCode.setTextColor(getResources().getColor(R.color.color_09));
				// Re-posts itself each second; onPause removes it, so no ticks run while paused.
				handler.postDelayed(this, 1000);
			} else {
				btn_verifyCode.setText(FG_FreeRegist.this.getString(R.string.tv_send_verify_code));
				btn_verifyCode.setTextColor(getResources().getColor(R.color.color_01));
				btn_verifyCode.setEnabled(true);
				mCount = 0;
			}

		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Written by onPause with the timestamp and remaining seconds of an unfinished countdown.
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "REGIST_GET_VERIFY_CODE");
		long lastDate = sp.getLong("RESIST_GET_VERIFY_CODE_DATE", 0);
		int lastCount = sp.getInt("REGIST_GET_VERIFY_CODE_COUNT", 0);
		long currentDate = new Date().getTime();
		// Elapsed whole seconds since the pause; for example, pausing with 45 left and returning
		// after 10 s leaves 35 and the countdown resumes, while returning after 50 s gives -5 and
		// mCount becomes 0.
		int count = (int) ((currentDate - lastDate) / 1000);
		// A remaining value of 60 or more, or of 0 or less, is treated as no countdown.
		if (lastCount - count < 60 && lastCount - count > 0) {
			btn_submit.setEnabled(false);
			mCount = lastCount - count;
			startCountDownTimer();
		} else {
			mCount = 0;
		}
		changeVerifyCodeButtonStatus(mCount);
	}

	/**
	 * 判断"下一步"按钮能否被点击
	 * 
	 * @return
	 */
	protected boolean judgeCanGoNext() {
		boolean isValid = false;
		mobile = cet_mobile.getText().toString().trim();
		verifyCode = cet_verifyCode.getText().toString().trim();
		// A trimmed number of exactly 11 characters plus any non-empty code enables submit.
		if (mobile.length() == 11 && verifyCode.length() > 0) {
			isValid = true;
		}
		return isValid;
	}

	// -----------------手机号、验证码输入变化监听器-------------------

	/**
	 * "手机号"文本输入框监听器
	 */
	TextWatcher cet_mobile_watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			btn_submit.setEnabled(judgeCanGoNext());
		}
	};

	/**
	 * "验证码"文本输入框监听器
	 */
	TextWatcher cet_verifyCode_watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			btn_submit.setEnabled(judgeCanGoNext());
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(runnable);
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "REGIST_GET_VERIFY_CODE");
		long date = new Date().getTime();
		// With no countdown running nothing is written, so previously saved values stay as they
		// were.
		if (mCount==0){
			return;
		}
		sp.put("RESIST_GET_VERIFY_CODE_DATE", date);
		sp.put("REGIST_GET_VERIFY_CODE_COUNT", mCount);
	}


}
