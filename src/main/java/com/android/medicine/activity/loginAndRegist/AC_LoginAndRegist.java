/*
 * Runs the login screen, offers two registration routes and opens a customer-service contact
 * dialog. A login click validates the typed account and password, shows a progress dialog and
 * calls API_LoginAndRegist.login with this class's canonical name as the event tag. The
 * BN_LoginResult event handler matches that tag and passes the body through handleLoginResult to
 * login(), which either opens the password-change screen or saves the account and jumps to the
 * first activity. The header's register text reads a cached "Y"/"N" config flag, fetching it first
 * through an ET_Base task when nothing is cached. onStop and onResume share an "isBackground"
 * preference so that an update check runs after the app returns from the background.
 */
package com.android.medicine.activity.loginAndRegist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.AC_NoAdjust;
import com.android.medicine.api.API_Domain;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.domain.BN_QwConfigInfoBody;
import com.android.medicine.bean.domain.HM_QwConfigInfo;
import com.android.medicine.bean.httpParamModels.HM_Login;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_ZhugeIO;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Base;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

/**
 * 含义：登录注册主界面
 */
public class AC_LoginAndRegist extends AC_Base implements HeadViewRelativeLayout.HeadViewEvent {
	/**
	 * Random id chosen when the class loads; the ET_Base handler uses it to pick out the response
	 * to the config request sent from onCustomTextEvent. Being static, every instance shares it.
	 */
	public static int qwConfigTaskId = UUID.randomUUID().hashCode();
	@Override
	public void onMessageForward(int itemTextId){

	}
	HeadViewRelativeLayout headViewLayout;
	ClearEditText cet_account;
	ClearEditText cet_password;
	/**
	 * Filled from the input boxes on each login click and read again later by login(), so they
	 * hold what was typed when the request was sent.
	 */
	private String account;
	private String password;
	TextView tv_forgotten_password;
	TextView tv_contact_customer_service;
	Button btn_login;
	Button btn_quick_regist;
	Button btn_normal_regist;

	/**
	 * Backs the "isBackground" flag written in onStop and consumed in onResume; assigned at the
	 * end of onCreate, before either callback can run.
	 */
	private SharedPreferences mPreferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_login_and_regist);
		// Lets the onEventMainThread handlers below receive events; onDestroy unregisters them.
		EventType.registerEventBus(this);

		initView();

		mPreferences = getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
	}

	private void initView() {
		headViewLayout = (HeadViewRelativeLayout) findViewById(R.id.custom_head_view);
		cet_account = (ClearEditText) findViewById(R.id.cet_account);
		cet_password = (ClearEditText) findViewById(R.id.cet_password);
		tv_contact_customer_service = (TextView) findViewById(R.id.tv_contact_customer_service);
		tv_forgotten_password = (TextView) findViewById(R.id.tv_forgotten_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_quick_regist = (Button) findViewById(R.id.btn_quick_regist);
		btn_normal_regist = (Button) findViewById(R.id.btn_normal_regist);

		// Pre-fills the account box from the stored account, so a returning user only types the
		// password.
		setAccount();

		headViewLayout.setTitle(getString(R.string.ac_login_and_regist));
		headViewLayout.showCustomTextView(getString(R.string.register));
		headViewLayout.setHeadViewEvent(this);

		tv_contact_customer_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(AC_LoginAndRegist.this ,getString(R.string.e_login_contact_customer)) ;
				createContactOptionsPopList();
			}
		});

		tv_forgotten_password.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(AC_LoginAndRegist.this ,getString(R.string.e_login_forget_password)) ;
				Intent intent = AC_ContainFGBase.createAnotationIntent(AC_LoginAndRegist.this,
						FG_ResetPassword.class.getName(), getString(R.string.reset_password));
				startActivityForResult(intent, 1);
			}
		});


		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(AC_LoginAndRegist.this ,getString(R.string.e_login_login)) ;
				// Reads the boxes at click time, replacing any earlier values.
				account = cet_account.getText().toString();
				password = cet_password.getText().toString();
				// Nothing is sent and no dialog appears unless validation passes;
				// judgeLoginInfoValid shows its own toast on failure.
				if (judgeLoginInfoValid()) {

					Utils_Data.clickData(AC_LoginAndRegist.this, ZhuGeIOStatistics.s_dlan,true) ;
					Utils_Dialog.showProgressDialog(AC_LoginAndRegist.this);

					// The password goes out encrypted with CredentialsAESCryptor type 1; the
					// second argument is an empty string and the fourth is the fixed "1".
					HM_Login loginReq = new HM_Login(account, "", Utils_Device
							.getDeviceId(AC_LoginAndRegist.this), "1",
							CredentialsAESCryptor.getPasswordByType(1, password));

					// The canonical class name passed here is the tag that
					// onEventMainThread(BN_LoginResult) looks for, so renaming the class keeps the
					// two sides matched.
					API_LoginAndRegist.login(loginReq, true,
							AC_LoginAndRegist.class.getCanonicalName()); // 调用登录接口
				}
			}
		});

		btn_quick_regist.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				Intent intent = AC_NoActionBar.createAnotationIntent(
						AC_LoginAndRegist.this, FG_QuicklyRegist.class.getName());
				startActivity(intent);
			}
		});

		btn_normal_regist.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				Intent intent = AC_NoAdjust.createAnotationIntent(
						AC_LoginAndRegist.this, FG_StoreRegisterOne.class.getName());
				startActivity(intent);
			}
		});

	}

	/**
	 * Checks the account first and reports only the first failure. An account that is empty or
	 * longer than 20 characters gives prompt_valid_account without checking the password. A
	 * 21-character account fails, a 20-character one passes on to the password check, and any
	 * non-empty password is accepted.
	 */
	protected boolean judgeLoginInfoValid() {
		boolean isValid = false;
		if (!TextUtils.isEmpty(account)
				&& account.length() <= 20) {
			if (TextUtils.isEmpty(password)) {
				ToastUtil.toast(this,
						R.string.prompt_valid_password_to_login);
			} else {
				isValid = true;
			}
		} else {
			ToastUtil.toast(this, R.string.prompt_valid_account);
		}
		return isValid;
	}

	private void setAccount() {
		// 给账号框赋值
		String loginName = Utils_Constant.getAccountTempInfo(this);
		cet_account.setText(loginName);
	}

	/**
	 * Only events whose type contains this class's canonical name are handled. The progress dialog
	 * is dismissed for every matching event, including result codes other than the three listed,
	 * which otherwise do nothing.
	 */
	public void onEventMainThread(BN_LoginResult loginResult) {

		String eventType = loginResult.getEventType();
		if (!TextUtils.isEmpty(eventType) && eventType.contains(AC_LoginAndRegist.class.getCanonicalName())) {
			if (loginResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
				DebugLog.v("获取到登录结果");
				handleLoginResult(loginResult.getBody()); // 处理登录成功后的返回
			} else if (loginResult.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				ToastUtil.toast(this, R.string.network_error);
			} else if (loginResult.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
				ToastUtil.toast(this, loginResult.getBody().getApiMessage());
			}
			Utils_Dialog.dismissProgressDialog();
		}

	}

	/**
	 * Maps the server status to an outcome: 0 logs in, 1 means unknown account or wrong password,
	 * 2 means an invalid device code and type, and any other value shows the server's own message.
	 */
	private void handleLoginResult(BN_LoginResultBody body) {
		DebugLog.v("--> handleLoginResult()");
		int apistatus = body.getApiStatus();
		if (apistatus == 0 && body != null) {
			login(body);

		} else if (apistatus == 1) {
			ToastUtil.toast(this,
					R.string.prompt_inexistent_account_or_wrong_password);
		} else if (apistatus == 2) {
			ToastUtil.toast(this, R.string.prompt_invalid_device_code_and_type);
		} else {
			ToastUtil.toast(this, body.getApiMessage());
		}
	}

	/**
	 * Reports branch id, image URL and name to Utils_ZhugeIO before branching, so this happens
	 * even when the password-change screen opens instead of the home screen.
	 */
	private void login(BN_LoginResultBody body) {

		Utils_ZhugeIO.identify(this, body.getBranchId(), body.getBranchImgUrl(),body.getBranchName());

		// 处理登录结果
		if (body.getApiStatus() == 0) {// 成功
			// 判断是否首次登录，若是进修改密码界面
			if ("123456".equals(password)) {
				// When the typed password equals the fixed string checked above, the account is
				// not saved here; the account is passed as "phone" to FG_UpdatePassword.
				Bundle bundle = new Bundle();
				bundle.putString("phone", account);
				Intent intent = AC_NoActionBar.createAnotationIntent(this,FG_UpdatePassword.class.getName(),bundle);
				startActivity(intent);
			} else {

				new Utils_SaveLog().savelog(this,2,body.getToken(),body.getMobile());

				// Account info is saved before jumping so that the first activity can read it.
				Utils_Constant.saveAccountInfoAfterLogin(this, body, account,password);
				Utils_Constant.jump2FirstActivity(this);
			}

		} else { // 失败
			ToastUtil.toast(this, body.getApiMessage());
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventType.unRegisterEventBus(this);
		Utils_Dialog.dismissProgressDialog();
		// Clears the application-level flag for this login screen once the activity is gone.
		MedicineApplication.getInstance().setIsLoginCreated(false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents with the "loginAfterRegist" action refresh the account box from stored
		// account info; other intents leave it unchanged.
		if ("loginAfterRegist".equals(intent.getAction()))
			setAccount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag was set by onStop when the app went to the background. It is reset to false
		// before the update check, so the check runs once per return from the background.
		boolean isBackground = mPreferences.getBoolean("isBackground", false);
		if (isBackground) {
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putBoolean("isBackground", false);
			mEditor.commit();
			UpdateManager.getUpdateManager().checkAppUpdate(this, true);
			return;

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		SharedPreferences.Editor mEditor = mPreferences.edit();
		// Records whether the whole app, not just this screen, has gone to the background, as
		// Utils_Notification reports it.
		boolean isBackground = Utils_Notification.isBackground(this);
		mEditor.putBoolean("isBackground", isBackground);
		mEditor.commit();
	}

	/**
	 * 打开对话框弹出 通话 QQ 微信
	 */
	@SuppressLint("InflateParams")
    private void createContactOptionsPopList() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_options,null);
		LinearLayout ll_tel = (LinearLayout) view.findViewById(R.id.ll_tel) ;
		LinearLayout ll_QQ = (LinearLayout) view.findViewById(R.id.ll_QQ) ;
		LinearLayout ll_WeChat = (LinearLayout) view.findViewById(R.id.ll_WeChat) ;
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel) ;
		ll_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(AC_LoginAndRegist.this ,getString(R.string.e_contact_button)) ;
				// Places the call straight to the service number URI from resources with
				// ACTION_CALL, then closes the dialog.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse(getString(R.string.tv_uri_service_tel)));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				Utils_Dialog.dismissAlertDialog();
			}
		});

		ll_QQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(AC_LoginAndRegist.this ,getString(R.string.e_contact_copyqq)) ;
				// Copies the text after the first ": " in the resource string, trimmed, so a value
				// shaped like "label: value" copies "value". The resource must contain ": ".
				Utils_Constant.copy2ClipBoard(
						AC_LoginAndRegist.this,
						getString(R.string.tv_service_QQ).split(": ")[1]
								.trim());

				Utils_Dialog.dismissAlertDialog();
			}
		});

		ll_WeChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Data.clickData(AC_LoginAndRegist.this ,getString(R.string.e_contact_copywx)) ;
				Utils_Constant.copy2ClipBoard(
						AC_LoginAndRegist.this,
						getString(R.string.tv_service_WeChat).split(
								": ")[1].trim());
				Utils_Dialog.dismissAlertDialog();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils_Dialog.dismissAlertDialog();
			}
		});

		// The click handlers above close the dialog through Utils_Dialog.dismissAlertDialog, so it
		// must be shown through Utils_Dialog as well.
		Utils_Dialog.showAlertDialogWithView(AC_LoginAndRegist.this, view);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes this screen directly and consumes the key instead of leaving default
		// handling to the base class.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onImageEvent() {

	}

	@Override
	public void onImage1Event() {

	}

	@Override
	public void onMoreBtnEvent() {

	}

	@Override
	public void onCenterEvent() {

	}

	/**
	 * A cached value of "Y" opens store registration, "N" shows the contact dialog, and an empty
	 * value requests the config first. Any other cached value does nothing.
	 */
	@Override
	public void onCustomTextEvent() {
		// 读取缓存的注册配置
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(this, "qzspInfo");
		String result = sharedPreferences.getString("qw_config_info", "");
		if (result.equals("")) {
			// 注册界面点击请求参数
			ET_Base base = new ET_Base(qwConfigTaskId, new BN_QwConfigInfoBody());
			// The response arrives as an ET_Base carrying qwConfigTaskId and is handled by
			// onEventMainThread(ET_Base).
			API_Domain.getQwConfigInfo(this, new HM_QwConfigInfo(), base);
		} else if (result.equals("Y")) {
			Intent intent = AC_NoAdjust.createAnotationIntent(AC_LoginAndRegist.this, FG_StoreRegisterOne.class.getName());
			startActivity(intent);
		} else if (result.equals("N")) {
			createContactOptionsPopList();
		}

	}

	/**
	 * 注册跳转接口是否可用
	 *
	 * @param base
	 */
	public void onEventMainThread(ET_Base base) {
		// Ignores ET_Base events from other tasks.
		if (base.taskId == qwConfigTaskId) {
			BN_QwConfigInfoBody qwConfigInfoBody = (BN_QwConfigInfoBody) base.httpResponse;
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(this, "qzspInfo");
			// Caches the value before acting on it, so later header clicks take the cached branch
			// in onCustomTextEvent without another request.
			sharedPreferences.put("qw_config_info", qwConfigInfoBody.getValue());
			if (qwConfigInfoBody.getValue().equals("Y")) {
				Intent intent = AC_NoAdjust.createAnotationIntent(AC_LoginAndRegist.this, FG_StoreRegisterOne.class.getName());
				startActivity(intent);
			} else if (qwConfigInfoBody.getValue().equals("N")) {
				createContactOptionsPopList();
			}
		}
	}
}
