/*
 * Asks the server for the latest app version and, depending on stored preferences, shows an update
 * dialog that either installs a previously downloaded package or starts a service. checkAppUpdate
 * must run first: it stores the context, the main-page flag and the preferences that every later
 * step uses, then sends the request. The reply arrives as an EventBus event on the main thread,
 * where the version info is saved and the dialog decision runs. One shared instance is cached in a
 * static field, and the static version info is what the dialog and its buttons read.
 */
package com.android.medicine.upgrade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.medicine.activity.loginAndRegist.FG_StrengthenIntegral;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.widget.CustomDialog;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

/*
 * 版本更新管理类
 * */
public class UpdateManager {

	public CustomDialog mNoticeDialog = null;
	/**
	 * Set from the latest successful reply; the dialog text and both buttons read it, so it must
	 * be set before NoticeDialog runs.
	 */
	public static BN_VersionInfo myVersionInfo = null;
	public static boolean isUpdate = false;
	private boolean isMainpage;
	private boolean isChecked;
	private SharedPreferences mPreferences;
	private Context context;
	private static UpdateManager mUpdateManager;

	/**
	 * Unregistering first avoids registering the same object twice; registration is what lets the
	 * version reply reach onEventMainThread.
	 */
	public UpdateManager() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
	}

	public static UpdateManager getUpdateManager() {
		if (mUpdateManager == null) mUpdateManager = new UpdateManager();
		return mUpdateManager;
	}

	/**
	 * @param context
	 * @param isMainpage 自定义判断是否是主页面的，
	 */
	public void checkAppUpdate(Context context, boolean isMainpage) {
		this.context = context;
		this.isMainpage = isMainpage;
		// mPreferences is only assigned here, so the event handler and dialog code depend on
		// checkAppUpdate having run first.
		mPreferences = context.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
		checkVersion();
	}

	//向服务器查询当前版本对应的最新版本信息
	public void checkVersion() {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			String currVersionName = pi.versionName;
			HM_LastVersionInfo httpModel = new HM_LastVersionInfo(currVersionName, "ANDROID", "BRANCH");
			// No result is returned here; the reply bean type passed in matches the
			// onEventMainThread parameter below, where the result is handled. A missing package
			// name only prints the trace and sends nothing.
			HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "system/version", httpModel, new BN_LastVersionInfoAll(), false, HttpType.GET);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	public void onEventMainThread(BN_LastVersionInfoAll beanAll) {
		// Anything other than an OK result with apiStatus 0 leaves the stored info and any dialog
		// untouched.
		if (beanAll.getResultCode() == MedicineBaseModel.RESULT_OK && beanAll.getBody().getApiStatus() == 0) {
			isUpdate = true;
		} else {
			return;
		}
		myVersionInfo = beanAll.getBody();
		if (myVersionInfo != null) {
			// 保存版本信息
			SharedPreferences.Editor mEditor = mPreferences.edit();
			mEditor.putString("versionName_v", myVersionInfo.getVersion());
			mEditor.putString("updateLog_v", myVersionInfo.getNote());
			mEditor.putString("downloadUrl_v", myVersionInfo.getDownloadUrl());
			mEditor.putBoolean("updateInstall_v", myVersionInfo.isCompel());
			mEditor.putString("size_v", myVersionInfo.getSize());
			mEditor.commit();
			/*****************判断版本更新*************/
			if (isUpdate) {
				// A dialog already on screen is left alone so repeated replies do not stack
				// prompts; otherwise the decision runs and a close event is posted.
				if (mNoticeDialog == null || !mNoticeDialog.isShowing()) {
					isShowNoticeDialog();
					EventBus.getDefault().post(new FG_StrengthenIntegral.ET_Close(FG_StrengthenIntegral.ET_Close.closeTask));
				}
			}
		}
	}

	/**
	 * Calls NoticeDialog for each condition that holds: forced update or not the main page, no
	 * saved version or a different one, no saved date, or today later than the saved date. Each
	 * call dismisses the previous dialog, so only one stays visible; e.g. first run on the main
	 * page with empty preferences gives two calls.
	 */
	private void isShowNoticeDialog() {
		String saveDate = mPreferences.getString(context.getString(R.string.updateDate), "");
		String saveVersionName = mPreferences.getString(context.getString(R.string.versionName), "");
		Calendar currCalendar = Calendar.getInstance();
		String currDate = Utils_DateFormat.timeFormat(currCalendar.getTime(), true);
		Log.i("", "当前日期：" + currDate + "保存日期：" + saveDate);
		Log.i("", "当前获取的版本：" + myVersionInfo.getVersion() + "保存的版本：" + saveVersionName);
		if (myVersionInfo.isCompel() || !isMainpage) {
			NoticeDialog();
		}
		if (saveVersionName.equals("")) {
			NoticeDialog();
		} else if (!saveVersionName.equals(myVersionInfo.getVersion())) {
			NoticeDialog();
		}
		// An empty saved date, written when the box was not ticked, always shows the dialog; a
		// ticked box stores today plus three days, so the comparison stays false until then.
		if (saveDate.equals("")) {
			NoticeDialog();
		} else {
			//当前日期大于记录日期(当天大于记录日期)，弹提示框
			boolean isBig = Utils_DateFormat.isStrDate1GreaterThanDate2(currDate, saveDate);
			if (isBig) {
				NoticeDialog();
			}
		}


	}

	private void NoticeDialog() {
		if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
			mNoticeDialog.dismiss();
		}
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog_update_notice, null);
		mNoticeDialog = new CustomDialog(context, R.style.family_dialog_theme, mView, Gravity.CENTER, 4);
		TextView versionNameTv = mView.findViewById(R.id.versionNameTv);
		TextView logTv = mView.findViewById(R.id.logTv);
		CheckBox checkBox = mView.findViewById(R.id.checkBox);
		Button cancelBtn = mView.findViewById(R.id.cancelBtn);
		Button updateBtn = mView.findViewById(R.id.updateBtn);
		versionNameTv.setText("版本号：" + myVersionInfo.getVersion());
		logTv.setText(Html.fromHtml(myVersionInfo.getNote()));
		// A forced update hides the checkbox and cancel button and blocks dismissal by touch or
		// back, leaving only the update button.
		if (myVersionInfo.isCompel()) {
			checkBox.setVisibility(View.GONE);
			cancelBtn.setText("暂不升级");
			cancelBtn.setVisibility(View.GONE);
			mNoticeDialog.setCanceledOnTouchOutside(false);
			mNoticeDialog.setCancelable(false);
		} else {
			mNoticeDialog.setCanceledOnTouchOutside(true);
			cancelBtn.setText("以后再说");
		}
		if (!isMainpage) {
			checkBox.setVisibility(View.GONE);
		}
		// Reset each time the dialog is built so a tick from an earlier dialog does not carry
		// over.
		isChecked = false;
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UpdateManager.this.isChecked = isChecked;
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNoticeDialog.dismiss();
				// The context is cast to Activity here, so this branch needs checkAppUpdate to
				// have been given an Activity.
				if (myVersionInfo.isCompel()) {
					((Activity) context).finish();
					EventBus.getDefault().post("destory_ac_mian");
				} else {
					if (isMainpage) {
						// Only main-page dismissals are recorded; the dismissed version is saved
						// either way, so a different server version shows the dialog again.
						String saveDate = "";
						if (isChecked) {
							Calendar calendar = Calendar.getInstance();
							calendar.add(Calendar.DATE, 3);
							saveDate = Utils_DateFormat.timeFormat(calendar.getTime(), true);
						}
						SharedPreferences.Editor mEditor = mPreferences.edit();
						mEditor.putString(context.getString(R.string.updateDate), saveDate);//保存3天
						mEditor.putString(context.getString(R.string.versionName), myVersionInfo.getVersion());
						mEditor.commit();
						if (isChecked) {
							Toast.makeText(context, "3天内将不再提醒您更新！", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		});
		updateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNoticeDialog.dismiss();
				String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
						"/QZ_Store/update/";
				String apkName = myVersionInfo.getVersion() + ".apk";
				File file = new File(savePath + apkName);
				boolean isComplete = mPreferences.getBoolean(context.getString(R.string.download_complete_flag), false);
				Log.i("", "是否下载完整：" + isComplete + " 文件是否存在：" + file.exists());
				// The local file is installed only if it exists, the completion flag is set and
				// the archive passes isPackageOfThisApp; otherwise NotificationService is started
				// instead.
				if (file.exists() && isComplete && isPackageOfThisApp(savePath, file)) {
					installApk(savePath + apkName);
					if (myVersionInfo.isCompel()) {
						EventBus.getDefault().post("destory_ac_mian");
					}
				} else {
					Intent intent = new Intent(context, NotificationService.class);
					context.startService(intent);
				}
			}
		});

		mNoticeDialog.show();
	}

	/**
	 * Accepts the file only if its canonical path lies under the canonical base directory and the
	 * archive declares this app's package with a signature set equal to the installed one; the
	 * trailing separator stops a sibling such as update2 matching update. Any exception yields
	 * false.
	 */
	private boolean isPackageOfThisApp(String baseDir, File apkfile) {
		try {
			String basePath = new File(baseDir).getCanonicalPath() + File.separator;
			if (!apkfile.getCanonicalPath().startsWith(basePath)) {
				return false;
			}
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || installed.signatures == null
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 安装
	 *
	 * @param apkFilePath
	 */
	private void installApk(String apkFilePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkfile = new File(apkFilePath);
		if (!apkfile.exists()) {
			return;
		}
		try {
			// From Android N a file Uri passed to another app is rejected, so a FileProvider
			// content Uri with a read grant is used; older versions pass the file path directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri uri = FileProvider.getUriForFile(context, "com.qw.qzforsaler.fileProvider", apkfile);
				intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");// 对于*.apk文件
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");// 对于*.apk文件
			}
			// A failure to start the installer is only logged; the dialog has already been
			// dismissed.
			context.startActivity(intent);
		} catch(IllegalArgumentException e){
			e.printStackTrace();
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}

	}
}
