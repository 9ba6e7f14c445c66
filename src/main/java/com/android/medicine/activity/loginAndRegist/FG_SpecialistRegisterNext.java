/*
 * Final step of specialist registration: the user sets a password for the mobile number and SMS
 * code received in the arguments. The button is enabled only from six characters. Pressing it
 * sends a registration request with the encrypted password. On a registration success event, it
 * stores the session in the "qzspInfo" preferences and logs in again with the same password. The
 * login result overwrites that session, opens FG_SpecialistVerfity and finishes every activity
 * tracked by ActivityMgr. Results arrive as EventBus events and are filtered by task id.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.application.MApplication;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.BN_ExpertLoginBody;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.ET_LoginSpecialist;
import com.android.medicine.bean.loginAndRegist.ET_SpecialistRegister;
import com.android.medicine.bean.loginAndRegist.HM_ExpertLoginPwd;
import com.android.medicine.bean.loginAndRegist.HM_SpecialistRegister;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 设置密码并完成注册，注册成功后自动登录
 */
@EFragment(R.layout.fg_specialist_register_next)
public class FG_SpecialistRegisterNext extends FG_MedicineBase {

	@ViewById(R.id.back_layout)
	LinearLayout backLayout;

	@ViewById(R.id.password)
	ClearEditText passwordEt;
	
	@ViewById(R.id.display_password)
	ImageView displayPasswordIv;

	@ViewById(R.id.register_login)
	Button registerLoginBtn;

	/**
	 * True while the password is shown as plain text; flipped on each tap of the eye icon.
	 */
	private boolean isDisplayPassword = false;
	private String mobile;
	private String code;
	private String password;
	
	/**
	 * Activity captured in onCreate; used for API calls, toasts and preferences.
	 */
	private Context context;

	/**
	 * Keys must match those read in onCreate.
	 */
	public static Bundle createBundle(String mobile, String smsCode) {
		Bundle b = new Bundle();
		b.putString("mobile", mobile);
		b.putString("code", smsCode);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must come from createBundle; without them b is null and the next line throws.
		Bundle b = getArguments();
		mobile = b.getString("mobile");
		code = b.getString("code");
		context = this.getActivity();
		// The onEventMainThread handlers below depend on this EventBus registration to receive
		// results.
		setNeedEventBus(true);
	}


	private BN_SpecialistRegister body = new BN_SpecialistRegister();
	
	@Click({ R.id.back_layout, R.id.display_password, R.id.register_login })
	void click(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			// Asks the code screen to refresh before this screen closes.
			EventBus.getDefault().post(new FG_SpecialistRegisterCode.ET_ReflashCode(FG_SpecialistRegisterCode.ET_ReflashCode.TASKID_REFLASH_CODE));
			finishActivity();
			break;
		case R.id.display_password: {
			if (isDisplayPassword) {
				// 隐藏密码
				isDisplayPassword = false;
				displayPasswordIv.setImageResource(R.drawable.login_icon_eye);
				passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// Moves the cursor back to the end of the text after the transformation method is
				// swapped.
				passwordEt.setSelection(passwordEt.getText().length());
			} else {
				isDisplayPassword = true;
				displayPasswordIv.setImageResource(R.drawable.login_icon_eye_click);
				passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passwordEt.setSelection(passwordEt.getText().length());
			}
		}
			break;
		case R.id.register_login:
			password = passwordEt.getText().toString().trim();
			// Registration result arrives as ET_SpecialistRegister on success or ET_HttpError on
			// failure.
			API_LoginAndRegist.expertRegister(context, new HM_SpecialistRegister(mobile, "", code, Utils_Device.getDeviceId(context), "1", CredentialsAESCryptor.encrypt(password)));
		    break;
		default:
			break;
		}
	}

	@TextChange(R.id.password)
	void textChangePwd(CharSequence s) {
		// Example: "abc12" (5) greys out and disables the button; "abc123" (6) enables it.
		if (s.length() < 6) {
			registerLoginBtn.setBackgroundResource(R.drawable.button_grey);
			registerLoginBtn.setEnabled(false);
		} else {
			registerLoginBtn.setBackgroundResource(R.drawable.button_yellow);
			registerLoginBtn.setEnabled(true);
		}
	}
	
	public void onEventMainThread(ET_SpecialistRegister result) { // 注册成功
		if (result.taskId == ET_SpecialistRegister.TASKID_SPECIALISTREGISTER) {
			ToastUtil.toast(context,"注册成功");
			body = (BN_SpecialistRegister) result.httpResponse;
			Utils_SharedPreferences sharedPreferences_user = new Utils_SharedPreferences(context, "qzspInfo");
			sharedPreferences_user.put("S_USER_TOKEN", body.getToken());
			sharedPreferences_user.put("S_USER_PASSPORTID", body.getPassportId());
			sharedPreferences_user.put("S_USER_IS_LOGIN", true);
			sharedPreferences_user.put("special_login_phone", mobile);
			// These session values are overwritten by the login handler if the automatic login
			// succeeds.
			sharedPreferences_user.put("SPECIAL_IS_SET_PWD", false);
			new Utils_SaveLog().savelog(this.getActivity(),1,body.getToken(),mobile);
			Context appcontext = MApplication.getContext();
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(appcontext, "jpushInfo");
			// Push registration id; empty string if none has been stored.
			String pushDeviceCode = sharedPreferences.getString("S_REGISTRATION_ID", "");
			String mobile = this.mobile;
			// Password is re-read from the field with the same trim as the submitted one.
			String pwd = passwordEt.getText().toString().trim();
			// 注册后用同一密码自动登录
			API_LoginAndRegist.expertLoginPwdAfterRegister(context, 
					new HM_ExpertLoginPwd(mobile, "", 
							pushDeviceCode , Utils_Device.getDeviceId(context), "1", CredentialsAESCryptor.encrypt(pwd)));
		}
	}

	public void onEventMainThread(ET_HttpError result) { // 注册失败
		// Only registration errors are shown; errors for other task ids are ignored here.
		if (result.taskId == ET_SpecialistRegister.TASKID_SPECIALISTREGISTER) {
			ToastUtil.toast(context,result.errorDescription);
		}
	}

	public void onEventMainThread(ET_LoginSpecialist result) {
		// Reacts only to the post-registration login task; other login results pass through.
		if(result.taskId==ET_LoginSpecialist.TASKID_LOGINSPECIALIST2){
			BN_ExpertLoginBody body = (BN_ExpertLoginBody) result.httpResponse;
			Utils_SharedPreferences sharedPreferences_user = new Utils_SharedPreferences(context, "qzspInfo");
			sharedPreferences_user.put("S_USER_TOKEN", body.getToken());
			sharedPreferences_user.put("S_USER_PASSPORTID", body.getPassportId());
			sharedPreferences_user.put("S_USER_IS_LOGIN", true);
			sharedPreferences_user.put("special_login_phone", body.getMobile());
			sharedPreferences_user.put("authStatus", body.getAuthStatus());
			sharedPreferences_user.put("circle_silenced", body.isSilencedFlag());
			// Replaces the registration values with the login response and adds authStatus and
			// circle_silenced.
			sharedPreferences_user.put("SPECIAL_IS_SET_PWD", body.isSetPwd());
			
			MedicineApplication.getInstance().setIsLoginCreated(false);
			new Utils_SaveLog().savelog(this.getActivity(),2,body.getToken(),body.getMobile());
			Intent intent = AC_NoActionBar.createAnotationIntent(this.context,
					FG_SpecialistVerfity.class.getName());
			startActivity(intent);
			// Finishes tracked activities from the top of the stack down until it is empty.
			// Example: with three entries, indexes 2, 1 and 0 are removed in that order.
			while (ActivityMgr.getInstance().getStack().size() > 0) {
				ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 1).finish();
			}
		}
	}
}
