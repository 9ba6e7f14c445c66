/*
 * Settings screen that adapts to an ordinary or an expert account and handles logout. onResume
 * refreshes the password-row label and a red-dot indicator from stored preferences each time the
 * screen returns. afterViews reads the is_expert_page argument and shows or hides rows to match,
 * and click routes each row to its screen in a container activity. Logout runs from a confirmation
 * dialog: push is stopped, then either the account is cleared at once or a logout request is sent
 * and the BN_LogoutResult event decides when to clear it.
 */
package com.android.medicine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_Protocol;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.bean.loginAndRegist.BN_LogoutResult;
import com.android.medicine.bean.loginAndRegist.BN_LogoutResultBody;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的设置
 * 
 */
@EFragment(R.layout.fg_settings)
public class FG_Setting extends FG_MedicineBase {

	@ViewById(R.id.set_pwd_textview)
	TextView setPwdTv;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.msg_remind_layout)
	LinearLayout msg_remind_layout;
	@ViewById(R.id.tv_red_point)
	TextView tv_red_point;
	//********************变量************************************
	private boolean isExpertPage;
	/**
	 * Simple class name sent along with each logout request.
	 */
	private String className;
	private FragmentActivity context;

	/**
	 * Always assigned from getBoolean with a default of false, so it is never null when tested.
	 */
	private Boolean isSetPwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The logout result arrives as an event in onEventMainThread, so event delivery must be
		// enabled.
		setNeedEventBus(true);
		context = getActivity();
		className = getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Uses the preferences field inherited from the base class; a missing key counts as no
		// password set and shows the set-new-password label.
		isSetPwd = sharedPreferences.getBoolean("SPECIAL_IS_SET_PWD", false);
		if(isSetPwd){
			setPwdTv.setText("修改密码");
		}else{
			setPwdTv.setText("设置新密码");
		}

		// This local variable hides the inherited sharedPreferences field and reads the separate
		// APP_CONSTANT store.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
		String quanWeiAndorid = sharedPreferences.getString("QUAN_WEI_ANDORID", "false");
		// Only the exact string "true" shows the red dot; the default "false" or any other value
		// hides it.
		if (quanWeiAndorid.equals("true")){

			tv_red_point.setVisibility(View.VISIBLE);
		}else {
			tv_red_point.setVisibility(View.GONE);
		}
	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle(getString(R.string.setting));
		headViewLayout.setHeadViewEvent(this);

		// With no arguments isExpertPage keeps its default false, so the ordinary-account rows are
		// shown.
		if(getArguments()!=null){
			isExpertPage = getArguments().getBoolean("is_expert_page", false);
		}

		(getView().findViewById(R.id.account_manage_layout)).setVisibility(isExpertPage?View.GONE:View.VISIBLE);
		(getView().findViewById(R.id.pharm_affiliate_layout)).setVisibility(isExpertPage?View.GONE:View.VISIBLE);
		(getView().findViewById(R.id.set_pwd_layout)).setVisibility(isExpertPage?View.VISIBLE:View.GONE);
		(getView().findViewById(R.id.ll_feedback)).setVisibility(isExpertPage?View.VISIBLE:View.GONE);

	}

	@Click({R.id.about_layout, R.id.account_manage_layout,R.id. pharm_affiliate_layout, 
		   R.id.btn_logout ,R.id.msg_remind_layout,R.id.ll_feedback,
			R.id.set_pwd_layout,R.id.help_criterion_ll})
	void click(View v) {

		switch (v.getId()) {
		case R.id.ll_feedback://帮助与反馈
			// Feedback opens in the no-action-bar container, while the other rows use
			// AC_ContainFGBase.
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_FeedBack.class.getName(), getString(R.string.fg_feeadback));
			startActivity(it);
			break;

		case R.id.account_manage_layout:// 账号管理

			Intent itaccount = AC_ContainFGBase.createAnotationIntent(
					getActivity(),
					FG_AccountManage.class.getName(),
					getString(R.string.account_manager));
			startActivity(itaccount);
			break;
		case R.id.msg_remind_layout:// 消息提醒
			// The expert flag is passed on so the message-alert screen can match the account type.
			Intent itmsg = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MsgWarn.class.getName(),
					getString(R.string.fg_alert_new_message),FG_MsgWarn.createBundle(isExpertPage));
			startActivity(itmsg);
			break;
		case R.id.about_layout:// 关于本软件
			Intent itabout = AC_ContainFGBase.createAnotationIntent(
					getActivity(), FG_About.class.getName(),
					getString(R.string.tv_app_label));
			startActivity(itabout);
			break;
		case R.id.pharm_affiliate_layout://官方介绍
			// The protocol screen receives the action value official_introduction in its
			// arguments.
			Bundle mBundle = new Bundle() ;
			mBundle.putString("action", "official_introduction");
			Intent itpharm = AC_ContainFGBase.createAnotationIntent(
					getActivity(), FG_Protocol.class.getName(),
					getString(R.string.fg_official_introduction),mBundle);
			startActivity(itpharm);
			break;
		case R.id.btn_logout:// 退出登录
			logOut();
			break;

		default:
			break;
		}
	}

	private void logOut() {
		// Only the left button does anything; the right button just lets the dialog close.
		Utils_Dialog.showLogOutDialog(context,
				new Utils_Dialog.OnLogOutDialogClickListener() {
					@Override
					public void onRightButtonClicked(View v) {

					}

					@Override
					public void onLeftButtonClicked(View v) {
						// Push is stopped before the token check, so it happens on every confirmed
						// logout.
						Utils_UMengPush.stopUmengPush(context);

						String token = getTOKEN();
						// With no token there is nothing to send, so the account is cleared at
						// once and no logout event is expected.
						if (TextUtils.isEmpty(token)) {
							clearAccountInfo();
						} else {
							if(!isExpertPage){
								// The expert flag chooses the logout endpoint; both pass the
								// current token and className.
								API_LoginAndRegist.logout(new HM_CheckToken(getTOKEN()),true,className);
							}else{
								API_LoginAndRegist.expertLogout(new HM_CheckToken(getTOKEN()),className);
							}
						}
					}
				});
	};

	//清除账号信息并跳转登录页
	protected void clearAccountInfo() {
		// Notifications are cleared and the login page opened before the stored preferences are
		// wiped.
		Utils_Notification.getInstance(getActivity()).clearAll();
		Utils_Constant.jump2LoginPage(getActivity());
		sharedPreferences.clear();
	}

	public void onEventMainThread(BN_LogoutResult logoutResult){
		int resultCode = logoutResult.getResultCode();
		// A network failure still clears the account, so logout works offline; server-error and
		// exception results do nothing and the user stays logged in.
		if (resultCode == MedicineBaseModel.RESULT_NETWORK_ERROR){
			/**
			 * 断网
			 */
			clearAccountInfo();
		}else if (resultCode == MedicineBaseModel.RESULT_OK ){
			/**
			 * 请求成功
			 */
			BN_LogoutResultBody body = logoutResult.getBody();
			// apiStatus is only logged; a successful or failed server logout both end in clearing
			// the account.
			if (body.getApiStatus() == 0) {//请求成功
				DebugLog.i("request logout success");
			} else {
				DebugLog.i("request logout failed");
			}
			clearAccountInfo();
		}
	}
	
}
