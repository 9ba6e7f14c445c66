/*
 * Downloads an installer package to external storage when the service is started, using the
 * download address and version name read from the QzAppInfo preferences. onStartCommand shows a
 * progress notification and starts the download. The callbacks post back to the main thread to
 * update the notification. On completion they clear the notification and then either mark the
 * download complete and launch the installer, or toast a failure. The downloading flag stops a
 * second start from beginning another download while one runs.
 */
package com.android.medicine.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.utils.FinalDataBase;
import com.qw.qzforsaler.R;

import java.io.File;

/**
 * 下载新版本安装包的服务：从 UpdateManager 保存的下载地址（QzAppInfo 的 downloadUrl_v）下载到
 * QZ_Store/update/版本号.apk，通知栏显示进度，下载完成后记下完整标记并打开安装。
 */
public class NotificationService extends Service {

	private static final int NOTIFY_ID = 0x7f0b;
	private SharedPreferences mPreferences;
	private NotificationManager mNotificationManager;
	/**
	 * Set just before the download starts and cleared in the completion callback; it is only read
	 * and written on the main thread.
	 */
	private boolean downloading;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mPreferences = getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String url = mPreferences.getString("downloadUrl_v", "");
		String version = mPreferences.getString("versionName_v", "");
		// A start that arrives during a download is ignored and does not stop the service; a start
		// with no saved address stops only that start's request.
		if (downloading || url == null || url.length() == 0) {
			if (!downloading) {
				stopSelf(startId);
			}
			return START_NOT_STICKY;
		}
		// A saved address that does not begin with "http" is taken as a path on
		// FinalDataBase.SERVER.
		if (!url.startsWith("http")) {
			url = FinalDataBase.SERVER + url;
		}
		downloading = true;
		String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QZ_Store/update/";
		final File apkFile = new File(savePath + version + ".apk");
		// Cleared before the download so that the flag reads true only after a successful
		// completion.
		mPreferences.edit().putBoolean(getString(R.string.download_complete_flag), false).commit();
		showProgress(0);
		HttpUtils.getInstance().exeDownloadFile(url, apkFile, new HttpControl(false), new HttpProgressCallBack() {
			@Override
			public void onLoading(final int progress) {
				// Posted through mHandler so that the notification is always updated on the main
				// thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showProgress(progress);
					}
				});
			}

			@Override
			public void onComplete(final Exception e, String strResponse) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Cleared before stopSelf so that the flag is already false if the service
						// is started again.
						downloading = false;
						mNotificationManager.cancel(NOTIFY_ID);
						if (e == null) {
							mPreferences.edit().putBoolean(getString(R.string.download_complete_flag), true).commit();
							install(apkFile);
						} else {
							Toast.makeText(NotificationService.this, getString(R.string.update_download_failed), Toast.LENGTH_SHORT).show();
						}
						// Stops the service after either outcome.
						stopSelf();
					}
				});
			}
		});
		return START_NOT_STICKY;
	}

	private void showProgress(int progress) {
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(getString(R.string.update_downloading))
				.setContentText(progress + "%")
				.setProgress(100, progress, false)
				.setOngoing(true);
		mNotificationManager.notify(NOTIFY_ID, builder.getNotification());
	}

	private void install(File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri uri = android.support.v4.content.FileProvider.getUriForFile(this, "com.qw.qzforsaler.fileProvider", apkFile);
				intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			}
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
