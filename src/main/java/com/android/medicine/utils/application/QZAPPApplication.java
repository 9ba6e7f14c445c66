/*
 * Serves as the app-wide Application object: onCreate stores the instance for getInstance,
 * installs a crash handler as the default uncaught exception handler and registers a receiver for
 * connectivity changes. Most members are plain flags and strings that screens set and read through
 * getInstance to share state such as the current tab, page and chat partner. The connectivity
 * receiver and the message handler behind showToast turn network loss into toasts, using a shared
 * flag in Utis_DataHolder and a local toastShowing flag to limit repeats. logout clears a stored
 * relogin flag and the cached user info, cancels notifications and broadcasts an unread-count
 * reset and a logout action.
 */
package com.android.medicine.utils.application;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.utils.DialogUtil;
import com.android.medicine.utils.Utils_MythouCrashHandler;
import com.android.medicine.utils.Utis_DataHolder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * {app应用类}
 *
 */
public class QZAPPApplication extends Application {

	private static QZAPPApplication instance;
	private String currentJid;
	private boolean chatForwardToHealth;// 是否从我的健康跳进聊天界面并点击了添加慢病按钮

	private String notificationFriendJid;
	private String notificationFriendIcon;
	private String notificationPharmacyName;

	private boolean finishAddSlowDisease = false;// 慢病管理页是否添加慢病删除慢病标识

	/**
	 * Starts true, so notices and vibration are on until a caller turns them off.
	 */
	private boolean showMsgNoticeOrVib = true;// 实时聊天时是否显示消息通知或者震动

	private boolean healthNewMessage;// 健康tab是否有新消息标识
	private String currentTab = "";// 当前是哪个tab
	private boolean isFirstClickHealthTab = true;// 是否是第一次点击健康tab，决定是否显示健康红点

	/**
	 * Holds "otherPage" until a screen calls setCurrentPage.
	 */
	private String currentPage = "otherPage";// 当前所处页面

	public boolean flagNetWorkStateChange;

	private boolean isRunningForNotification;// 应用是否在后台运行的标识，以此决定要不要显示通知

	private int recordTag;// 录音意图

	/**
	 * {0.注册页，1.更新页面，2.获取验证码}
	 *
	 */
	public int whichActivity;

	/**
	 * 主题分类
	 */
	private String guideCatalog;

	/**
	 * 病症详情主题分类
	 */
	private String symptomDetailCatalog;

	/**
	 * 定位获取的位置
	 */
	private LatLng latLng;

	public boolean isFinishAddSlowDisease() {
		return finishAddSlowDisease;
	}

	/**
	 * 慢病管理页是否添加慢病删除慢病标识
	 * @param finishAddSlowDisease
	 */
	public void setFinishAddSlowDisease(boolean finishAddSlowDisease) {
		this.finishAddSlowDisease = finishAddSlowDisease;
	}

	/**
	 * 实时聊天时是否显示消息通知或者震动
	 * @return
	 */
	public boolean isShowMsgNoticeOrVib() {
		return showMsgNoticeOrVib;
	}

	/**
	 *
	 * @param showMsgNoticeOrVib  true 显示消息通知和震动
	 */
	public void setShowMsgNoticeOrVib(boolean showMsgNoticeOrVib) {
		this.showMsgNoticeOrVib = showMsgNoticeOrVib;
	}

	public boolean isFirstClickHealthTab() {
		return isFirstClickHealthTab;
	}

	/**
	 * 是否是第一次点击健康tab，决定是否显示健康红点
	 * @param isFirstClickHealthTab
	 */
	public void setFirstClickHealthTab(boolean isFirstClickHealthTab) {
		this.isFirstClickHealthTab = isFirstClickHealthTab;
	}

	/**
	 * Returns the instance captured in onCreate, so it is null if called before the Application
	 * has been created.
	 */
	public static QZAPPApplication getInstance() {
		return instance;
	}

	public String getCurrentJid() {
		return currentJid;
	}

	public void setCurrentJid(String currentJid) {
		this.currentJid = currentJid;
	}

	public boolean isChatForwardToHealth() {
		return chatForwardToHealth;
	}

	public void setChatForwardToHealth(boolean chatForwardToHealth) {
		this.chatForwardToHealth = chatForwardToHealth;
	}

	public String getNotificationPharmacyName() {
		return notificationPharmacyName;
	}

	public void setNotificationPharmacyName(String notificationPharmacyName) {
		this.notificationPharmacyName = notificationPharmacyName;
	}

	public String getNotificationFriendJid() {
		return notificationFriendJid;
	}

	public void setNotificationFriendJid(String notificationFriendJid) {
		this.notificationFriendJid = notificationFriendJid;
	}

	public String getNotificationFriendIcon() {
		return notificationFriendIcon;
	}

	public void setNotificationFriendIcon(String notificationFriendIcon) {
		this.notificationFriendIcon = notificationFriendIcon;
	}

	public boolean isHealthNewMessage() {
		return healthNewMessage;
	}

	/**
	 * 健康tab是否有新消息标识
	 * @param healthNewMessage
	 */
	public void setHealthNewMessage(boolean healthNewMessage) {
		this.healthNewMessage = healthNewMessage;
	}

	public String getCurrentTab() {
		return currentTab;
	}

	/**
	 *
	 * @param currentTab 当前更新的是哪个Tab
	 */
	public void setCurrentTab(String currentTab) {
		this.currentTab = currentTab;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	/**
	 * 更新最上层页面
	 * @param currentPage
	 */
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public boolean isRunningForNotification() {
		return isRunningForNotification;
	}

	/**
	 * 应用是否在后台运行标识
	 * @param isRunningForNotification ture是前台运行
	 */
	public void setRunningForNotification(boolean isRunningForNotification) {
		this.isRunningForNotification = isRunningForNotification;
	}

	public String getGuideCatalog() {
		return guideCatalog;
	}

	/**
	 * 主题分类
	 * @param guideCatalog comm 文章常识  disease 疾病症状  experience
	 *
	 */
	public void setGuideCatalog(String guideCatalog) {
		this.guideCatalog = guideCatalog;
	}

	public String getSymptomDetailCatalog() {
		return symptomDetailCatalog;
	}

	public void setSymptomDetailCatalog(String symptomDetailCatalog) {
		this.symptomDetailCatalog = symptomDetailCatalog;
	}

	//　病情详情页返回按钮监听，跳回病症主页时判断是否更新列表的标识
	private boolean scrollListViewToTop = true;

	public boolean isScrollListViewToTop() {
		return scrollListViewToTop;
	}

	public void setScrollListViewToTop(boolean scrollListViewToTop) {
		this.scrollListViewToTop = scrollListViewToTop;
	}

	public int getRecordTag() {
		return recordTag;
	}

	/**
	 * 录音意图
	 * @param recordTag
	 */
	public void setRecordTag(int recordTag) {
		this.recordTag = recordTag;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		String spRes = getResources().getString(R.string.debug_switch);
		if (String.valueOf(true).equals(spRes)) {
		}
		// The instance is published before the crash handler and receiver below are set up, so
		// code they trigger can already reach getInstance.
		instance = this;
		// 全局异常捕捉
		handler = new Utils_MythouCrashHandler(getApplicationContext());
		// 为主线程设置异常处理器
		Thread.setDefaultUncaughtExceptionHandler(handler);
		// Field initializers run before onCreate, so broadcastReceiver and filter, declared
		// further down, are already non-null here; the receiver stays registered for the
		// Application's lifetime.
		registerReceiver(broadcastReceiver, filter);// 准备绑定监听网络状态的广播
		new Thread(new Runnable() {

			@Override
			public void run() {

			}
		}).start();
	}

	/**保存所有的Activity*/
	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * 添加Activity集合
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		// Duplicates are kept and nothing here removes a single activity; the list is only emptied
		// by exit.
		activityList.add(activity);
	}

	/**关闭所有的Activity*/
	public void exit() {
		// Finishes every tracked activity in the order they were added, then empties the list so
		// later adds start fresh.
		for (Activity activity : activityList) {
			activity.finish();
			registerReceiver(broadcastReceiver, filter);// 准备绑定监听网络状态的广播
			unregisterReceiver(broadcastReceiver);
		}
		activityList.clear();
	}

	/**
	 * 获取定位位置
	 * @return
	 */
	public LatLng getLatLng() {
		return latLng;
	}

	/**
	 * 设置定位位置
	 * @param latLng
	 */
	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}

	/**
	 *  异常捕捉
	 */
	private Utils_MythouCrashHandler handler = null;


	/**
	 * 网络监听，吊起toast
	 */
	BroadcastReceiver	broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// When connected, the toast shows only if an earlier disconnect set the shared flag,
			// so repeated connected broadcasts stay silent.
			if (NetworkUtils.isNetworkAvaiable(context)) {
				if (Utis_DataHolder.flagNetWorkStateChange) {
					Toast.makeText(context, "网络已连接", 3000).show();
					Utis_DataHolder.flagNetWorkStateChange = false;
				}

			} else {
				// Every disconnected broadcast shows the no-network toast and sets the flag, so
				// the next connected broadcast announces the recovery.
				Toast.makeText(
						context,
						getResources().getString(
								R.string.network_non_link), 3000).show();
				Utis_DataHolder.flagNetWorkStateChange = true;
				System.out.println("网络真的变化的吗？ 小林说这句话不应该输出。。。。。。");
			}
		}
	};
	/**
	 * Matches the system connectivity broadcast; onCreate registers broadcastReceiver with it.
	 */
	public IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

	/**
	 * Guards message 101: true while a no-network toast is within its 10-second cool-down.
	 */
	private  boolean toastShowing = false;//避免toast 显示多次

	public void showToast(){
		// Posts message 101 to mHandler instead of showing a toast here, so the toast goes through
		// the toastShowing guard on the thread mHandler was bound to when the Application was
		// built.
		mHandler.sendEmptyMessage(101);
	}

	/**
	 * 进度框仍在显示时提示请求超时并关闭进度框
	 */
	public void dismessToast() {
		// Only acts when DialogUtil reports an open progress dialog, so calling it after the
		// dialog has closed does nothing.
		if (DialogUtil.isProgressDialogShowing()) {
			Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
			DialogUtil.dismissProgressDialog();
		}
	}


	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only what == 101 does anything; other codes fall to default and are ignored.
			switch (msg.what) {
				case 101:
					//网络断开
					try {
						// Example: calls at 0 s and 4 s show one toast; the delayed reset at 10 s
						// reopens the guard, so a call at 11 s shows another.
						if (!toastShowing) {
							toastShowing = true;
							Toast.makeText(QZAPPApplication.getInstance(),
									getResources().getString(R.string.network_non_link),
									Toast.LENGTH_SHORT).show();


							// 设置一段时间（多少秒）后将其标志位置为false
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									// Runs on mHandler 10000 ms after the toast and reopens the
									// guard.
									toastShowing = false;
								}
							}, 10000);
						}

					} catch (Exception e) {
						// Exceptions from building or showing the toast are printed and not
						// rethrown.
						e.printStackTrace();
					}

					break;

				default:
					break;
			}

		};
	};


	/**判断页面请求是否成功：用户信息是否已改变*/
	public boolean FLAG_USERINFO_CHANGED = true;

	/**来自哪个页面*/
	public int FROM_ACTIVITY = -1;


	/**注册页*/
	public final int FROM_REGISER_ACTIVITY = 0;
	/**来自更新页面*/
	public final int FROM_UPGRADE_ACTIVITY = 1;
	/**来自忘记密码*/
	public final int FROM_GET_PWD_ACTIVITY = 2;
	/**不是从注册或者更新页面跳转进来*/
	public final int FROM_NULL = 3;

	/**用于判断验证码页面是否被创建*/
	public boolean FLAG_VALID_CODE_PAGE_CREATED = false;


	/**
	 * Mutable ints, unlike the final FROM_ codes; 15 and 16 share their values with FROM_UPGRADE
	 * and FROM_REGISTER.
	 */
	public int TAG_LOGIN = 8,TAG_VALID = 15,TAG_CONNECT = 16;



	/**
	 * {0.注册页，1.更新页面，15.交谈页面 16 验证码页面 }
	 *
	 */
	/**来自首页处方一次购药*/
	public final int FROM_MEDICAL_GUIDE = 12;
	public final int LOGON =13;
	public final int FROM_MEDICAL_NOTIFY = 14;
	/**来自交谈页面*/
	public final int FROM_UPGRADE = 15;
	/**来自注册页面的获取验证码*/
	public final int FROM_REGISTER = 16;
	/**来自修改手势密码*/
	public final int FROM_MODIFY_GESTURE = 17;
	/**来自个人中心*/
	public final int FROM_PERSONAL_CENTER = 18;
	/**来自处方扫一扫处方一次购药*/
	public final int FROM_DRUG_ONCE = 19;
	/**常用药品购药*/
	public final int FROM_DRUG_COLLECT = 20;
	/***来自商品详情*/
	public final int FROM_PRODUCT_DTAIL = 21;

	/**来自处方管理*/
	public final int FROM_DRUGMANAGER = 22;
	/**来自病情详情*/
	public final int FROM_HEALTHINFO_DTAIL = 23;
	/**病症详情*/
	public final int FROM_SYMPTOMDETAIL = 24;


	/**
	 *  登出账号 （多处登陆账号）
	 */
	public void logout() {
		// Reads RELOGIN_FLAG from the APP_SHARE file (mode 0 is MODE_PRIVATE); when the flag is
		// absent or false the method does nothing.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"APP_SHARE", 0);
		boolean hadRelogin = sharedPreferences.getBoolean("RELOGIN_FLAG",
				false);
		if (hadRelogin) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The flag is cleared and written synchronously with commit, so a second call finds
			// false and does not repeat the toast and broadcasts.
			editor.putBoolean("RELOGIN_FLAG", false);
			editor.commit();
			Toast.makeText(this,
					"当前帐号已在其他设备登录，请重新登录",
					Toast.LENGTH_SHORT).show();
			Utis_DataHolder.FLAG_USERINFO_CHANGED = true;
			// Clears the login data in the separate qzspInfo file, not in APP_SHARE.
			clearUserInfoCache();
			NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// 取消全部通知
			mNM.cancelAll();
			// Sends newMsgCount 0 on the unread-count action, then the logout action; both go out
			// only when the relogin flag was set.
			Intent totalCountIntent = new Intent();
			totalCountIntent.putExtra("newMsgCount", 0);
			totalCountIntent
					.setAction("com.qz.android.chat.message.total_unreadcount");
			sendBroadcast(totalCountIntent);

			Intent intent2 = new Intent();
			intent2.setAction("com.qz.android.logout");
			sendBroadcast(intent2);
		}
	}


	/**
	 * 清除用户缓存
	 */
	public void clearUserInfoCache(){
		// Overwrites rather than removes each key: ids, avatar and nickname become empty strings,
		// isLogin false and sex 0, so readers get these values instead of their own defaults.
		SharedPreferences qzapp_preferences = getSharedPreferences("qzspInfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = qzapp_preferences
				.edit();
		editor.putString("passportId", "");
		editor.putString("passportId2", "");
		editor.putBoolean("isLogin", false);
		editor.putString("headImageUrl", "");
		editor.putString("nickName", "");
		editor.putInt("sex", 0);
		// commit writes synchronously, so during logout the values are stored before the
		// broadcasts are sent.
		editor.commit();
	}
}
