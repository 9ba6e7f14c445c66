/*
 * Base fragment that loads the signed-in account's cached profile from shared preferences and
 * offers getters and setters for it. onStop records whether the app went to the background, and
 * the next onResume then fetches server time and checks for an app update once. onResume also asks
 * the server to check the stored token when a network is available and the last login type is 0.
 * Subclasses can opt into EventBus registration tied to the view lifecycle, and can reuse helpers
 * for the soft keyboard, a full-size image dialog, WebView setup, H5 URLs and error toasts.
 */
package com.android.medicine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.application.BN_ServerTime;
import com.android.application.MApplication;
import com.android.devModel.HM_HttpTask;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imgUtils.Utils_Image;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.activity.home.message.FG_OfficialChat;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.consultation.BN_Action;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardSyncData;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_SyncDataItem;
import com.android.medicine.bean.httpParamModels.HM_CheckToken;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.FG_Base;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FG_MedicineBase extends FG_Base implements HeadViewRelativeLayout.HeadViewEvent {

	protected int type; // 账号类型
	/**
	 * Read in onCreate with a default of -1 when the key has never been stored.
	 */
	protected int approveStatus;

	private boolean needEventBus;
	/**
	 * Static, so it is shared by every fragment instance and overwritten from preferences in each
	 * onCreate.
	 */
	public static boolean purchase_permission = false;
	public Utils_SharedPreferences sharedPreferences;
	/**
	 * Separate "QzAppInfo" file holding only the isBackground flag that onStop writes and onResume
	 * reads and resets.
	 */
	public SharedPreferences mPreferences;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = new Utils_SharedPreferences(getActivity(),
				"qzspInfo");
		type = sharedPreferences.getInt("type", 0);
		approveStatus = sharedPreferences.getInt("approveStatus", -1);
		mPreferences = getActivity().getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
		purchase_permission = sharedPreferences
				.getBoolean("PURCHASE_PERMISSON", false);
	}
	/**
	 * 刷新底部tab
	 * 
	 */
	public void refreshMainTab() {
		BN_Action action = new BN_Action();
		action.setAction("update_tab_bottom");
		EventBus.getDefault().post(action);
	}

	/**
	 * Static copy of the passport id, refreshed from preferences in every onViewCreated, so it
	 * reflects the most recently created view.
	 */
	public static String PASSPORTID = "";

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, before the network and background checks.
		Utils_Constant.isEventBus = true;
		if (NetworkUtils.isNetworkAvaiable(getActivity())) {
			if (getLoginType() == 0) { // 用户只有在账户登录的状态下，才需要去后台自动去登录
				this.checkNeedLogin(getActivity());
			}
		}
		// 在IM主页时，清空系统通知
		if (this instanceof FG_OfficialChat) {
			// 清空通知条数
			Utils_Notification.getInstance(getActivity()).clearAll();
		}
		// The flag is written by onStop. Resetting it to false below makes the time request and
		// update check run only on the first resume after returning from the background.
		boolean isBackground = mPreferences.getBoolean("isBackground",false);
		if (isBackground) {
			HM_HttpTask httpTaskParams = new HM_HttpTask(getActivity(),
					HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "time");
			// Plain GET with no parameters; the response goes to the ET_Refresh_Time handler with
			// the server-time task id.
			httpTaskParams.httpParams = null;
			httpTaskParams.etHttpResponse = new MApplication.ET_Refresh_Time(
					MApplication.ET_Refresh_Time.TASKID_GET_SERVER_TIME,
					new BN_ServerTime());
			HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putBoolean("isBackground", false);
			mEditor.commit();
			UpdateManager.getUpdateManager().checkAppUpdate(getActivity(), true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Utils_UMengPush.stopMessageDetailAlerm(getActivity());
	}
	
	@Override
	public void onStop() {
		super.onStop();
		SharedPreferences.Editor mEditor = mPreferences.edit();
		// Recomputed on every stop, so a stop while the app stays in the foreground stores false.
		boolean isBackground = Utils_Notification.isBackground(getActivity());
		mEditor.putBoolean("isBackground", isBackground);
		mEditor.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// setNeedEventBus must be called before this point, or the fragment never registers.
		if (needEventBus) {
			// 事件监听
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
			EventBus.getDefault().register(this);
		}

		PASSPORTID = getAccountID();

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (needEventBus) {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		}
		// Closes any shared progress dialog so it does not outlive this view.
		Utils_Dialog.dismissProgressDialog();
	}

	public void setNeedEventBus(boolean needEventBus) {
		this.needEventBus = needEventBus;
	}
	protected void hideActionBar() {
		// The cast assumes the host is an ActionBarActivity; any other host makes it throw.
		ActionBarActivity ac = (ActionBarActivity) getActivity();
		// 如果顶部有系统自带的黑条的话，就去掉
		if (ac != null) {
			ActionBar actionBar = ac.getSupportActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
	}

	
	/**
	 * 获取登录类型
	 * 
	 * @return 0为账号登录
	 */
	protected int getLoginType() {
		// Uses a separate "user_account_temp" file; when no login type was saved, 0 is returned,
		// which counts as account login.
		return getActivity().getSharedPreferences("user_account_temp",
				Context.MODE_PRIVATE).getInt("last_login_type", 0);
	}

	protected boolean isLogined() {
		return sharedPreferences.getBoolean("S_USER_IS_LOGIN", false);
	}

	/**
	 * 获取登录后返回的token
	 */
	public String getTOKEN() {
		return sharedPreferences.getString("S_USER_TOKEN", "");
	}

	/**
	 * 预约、免费坐诊，机构
	 */
	public String getReserveTOKEN() {
		// Reads the same "S_USER_TOKEN" key as getTOKEN.
		return sharedPreferences.getString("S_USER_TOKEN", "");
	}

	/**
	 * 获取预约、免费坐诊，机构的groupId
	 */
	public String getReserveGroupId() {
		return sharedPreferences.getString("S_USER_GROUPID_RESERVE", "");
	}

	public String getPhoneNumber() {
		// Reads the phone keys through getMobile.
		return getMobile();
	}

	public int getInitBranch() {
		// Returns 1 when no store type was saved.
		return sharedPreferences.getInt("S_STORE_TYPE",
				1);
	}
	
	/**
	 * 免责声明标识
	 */
	public boolean isReadDisclaimerFlag(){
		return sharedPreferences.getBoolean("readDisclaimerFlag", false);
	}

	/**
	 * 支付密码标识
	 */
	public boolean isPayPwdFlag(){
		return sharedPreferences.getBoolean("payPwdFlag", false);
	}
	
	/**
	 * 导购标识
	 */
	public boolean isSalerFlag(){
		// True only when the stored flag is set and the account type is non-zero; type defaults to
		// 0 when unset, so a fresh install yields false.
		return sharedPreferences.getBoolean("salerFlag", false) && type != 0;
	}
	
	/**
	 * 是否实名认证
	 */
	public boolean isAuthFlag(){
		return sharedPreferences.getBoolean("authFlag", false);
	}
	
	public String getAuthFlagRealName(){
		return sharedPreferences.getString("AUTHFLAGNAME", "");
	}

	/**
	 * 获取成员的城市
	 */
	public String getStoreCity() {
		return sharedPreferences.getString("s_store_city", "");
	}

	/**
	 * 获取成员的groupId
	 */
	protected String getGroupId() {
		return sharedPreferences.getString("S_USER_GROUP_ID", "");
	}

	/**
	 * 获取成员的所在群组或者机构
	 */
	protected String getGroupName() {
		return sharedPreferences.getString("S_USER_GROUP_NAME", "");
	}

	protected String getSimpleBranchName() {
		return sharedPreferences.getString(
				"S_USER_BRABCH_SIMPLE_NAME", "");
	}

	/**
	 * 获取成员的头像
	 */
	protected String getGroupUrl() {
		return sharedPreferences.getString("headImageUrl", "");
	}

	protected boolean getFlagFromPlatform() {
		// Defaults to true when the key is absent.
		return sharedPreferences.getBoolean("S_FLAG_FROM_PALTFORM",
				true);
	}

	protected String getServiceTel() {
		return sharedPreferences.getString("qw_service_tel", "");
	}

	/**
	 * 存储token，保存到本地
	 * 
	 * @param token
	 */
	protected void saveTOKEN(String token) {
		sharedPreferences.put("S_USER_TOKEN", token);
	}

	protected String getHeadImgUrl() {
		return sharedPreferences.getString("headImageUrl", "");
	}

	protected void setHeadImgUrl(String url) {
		sharedPreferences.put("headImageUrl", url);
	}

	/**
	 * 存储accountID， 保存到本地
	 * 
	 * @param accountID
	 */
	protected void saveAccountID(String accountID) {
		sharedPreferences.put("S_USER_PASSPORTID", accountID);
	}

	/**
	 * 当前登录用户的手机号
	 */
	public String getMobile() {
		/** 判断账号登录还是验证码登陆 */
		return getLoginType() == 0 ? sharedPreferences
				.getString("user_phone", "") : sharedPreferences
				.getString("special_login_phone", "");
	}

	/**
	 * 获取用户的passportId
	 */
	public String getAccountID() {
		return sharedPreferences.getString("S_USER_PASSPORTID", "");
	}

	/**
	 * 获取账户名，也就是手机号
	 */
	protected String getAccountName() {
		return Utils_Constant.getAccountTempInfo(getActivity());
	}

	/**
	 * 获取用户名
	 */
	protected String getEmpName() {
		return sharedPreferences.getString("S_EMP_NAME", "");
	}

	protected int getUserType() {

		// Returns 3 when no user type was stored.
		return sharedPreferences.getInt("QZ_USER_TYPE",
				3);
	}

	protected String getPassword() {
		return sharedPreferences.getString("user_password", "");
	}

	/**
	 * 判断是否需要去登录，在后台去用token登录
	 */
	protected void checkNeedLogin(Context context) {
		// Does nothing when the stored token is empty. The request itself takes its token from
		// Utils_Constant.getTOKEN, not from getTOKEN.
		if (!TextUtils.isEmpty(this.getTOKEN())) { // 只有用户登录了才去登录，否则别去登录
			// 校验token是否已经过期
			API_LoginAndRegist.checkToken(getActivity().getApplication(),
					new HM_CheckToken(Utils_Constant.getTOKEN(context)),
					true);
		}
	}


	public void keyboardHide(EditText editText) {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard without any extra conditions.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	//判断点击事件是否发生在指定区域
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isShouldHide = false;
        // Returns false for null or any view that is not an EditText, so only edit fields trigger
        // hiding.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons put the edges outside the box. Example: left 10 and width 100
            // give right 110, so a touch at x=110 returns true and the keyboard should be hidden.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                isShouldHide = false;
            } else {
            	isShouldHide = true;
            }
        } 
        return isShouldHide;
    }
    
	/** 
     * 从activity点击事件中得到Context参数,并隐藏软键盘 
     */  
    public static Boolean hideInputMethod(Context context,View v){  
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
        if (imm != null){
        	// Returns whatever the input method manager reports; false is returned when the
        	// service is unavailable.
        	return imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘  
        }else {
        	return false;
		}
    }

	/**
	 * 查看大图
	 */
	public void showBigImageDialog(Context context, Bitmap bitmap, int maxDisplayWidth) {
		View imgEntryView = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_photo_entry, null);

		// The dialog is shown before the image is sized and set, so if sizing throws (for example
		// on a null bitmap) it stays open without a picture.
		Utils_Dialog.showDialogWithBigPic(context, imgEntryView);//显示大图预览
		// The ImageView comes from the inflated layout passed to the dialog, so setting it here
		// updates what the dialog shows.
		ImageView largeImg = (ImageView) imgEntryView.findViewById(R.id.large_image);
		try {
			Utils_Image.setImgSize(largeImg, maxDisplayWidth, bitmap.getWidth(), bitmap.getHeight(), 2);
			largeImg.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Tapping anywhere on the preview closes it through the shared alert-dialog dismiss.
		imgEntryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				Utils_Dialog.dismissAlertDialog();
			}
		});
	}

	@Override
	public void onBackEvent() {
		// activity finish
		getActivity().finish();
	}

	@Override
	public void onCustomTextEvent() {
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
	public void onMessageForward(int itemTextId) {

	}

	@Override
	public void onCenterEvent() {

	}

	/**
	 * 描述：同步购物车数据
	 */
	protected String syncShoppingcartData() {
		BN_ShoppingCardSyncData data = new BN_ShoppingCardSyncData();
		List<BN_SyncDataItem> proList = new ArrayList<BN_SyncDataItem>();

		// The helper's items are copied into a new list, so the serialized request holds exactly
		// those items.
		List<BN_SyncDataItem> gList = ShoppingcartHelper.getShoppingCart()
				.syncRequestJson(getActivity());

		proList.addAll(gList);
		data.setItems(proList);

		/** 请求同步购物车数据 */
		Gson gson = new Gson();
		// Returns the JSON form of the sync data object with its items list, ready to send as the
		// request body.
		return gson.toJson(data);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public void initWebView(WebView webView,String url) {
		WebSettings webSettings = webView.getSettings();
		// 重置字体大小
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);

		webSettings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside the same WebView; returning true tells the WebView
				// that loading was handled here.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Closes a progress dialog shown elsewhere once each page, including redirects,
				// finishes.
				Utils_Dialog.dismissProgressDialog();
			}
		});

		// A null or empty URL configures the view without loading anything.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}
	public String getH5Url(String url){
		// Any URL that contains "http" anywhere is returned unchanged. Example: "help/a.html"
		// becomes BASE_URL_SHARE_NEW + "help/a.html". A null url throws here.
		if (!url.contains("http")) {
			url = FinalData.BASE_URL_SHARE_NEW + url;
		}

		return url;
	}
	public void toast(String toastContent) {
		ToastUtil.toast(getActivity(), toastContent);
	}
	public void toast(int resourID) {
		ToastUtil.toast(getActivity(), resourID);
	}

	protected boolean isShopKeeper(){
		return type == FinalData.S_USER_TYPE_SHOPKEEPER;
	}

	/**
	 * 处理网络/返回错误的提示
	 */
	protected void netWorkErrorHandler(MedicineBaseModel model){
		// Result codes other than these three are ignored and show no toast.
		if (model.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
			httpFail(model.getMsg());
		}else if (model.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
			httpNetworkError();
		}else if (model.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
			httpError();
		}
	}

	protected void httpFail(String msg) {
		ToastUtil.toast(getActivity(), msg);
	}

	protected void httpError() {
		ToastUtil.toast(getActivity(), getString(R.string.server_exception));
	}

	protected void httpNetworkError() {
		ToastUtil.toast(getActivity(), getString(R.string.network_error));
	}
	protected float getDensityDpi() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Returns the display's density scale factor, for example 2.0 on a 320 dpi screen, not the
		// dpi value itself.
		return dm.density / 1.0f;
	}
}
