package com.android.application;

import android.app.Application;
import android.content.Context;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.ActivityMgr;

import java.util.UUID;

/**
 * The base of the program's application: it gives every part the application context, keeps the
 * list of open activities (ActivityMgr), and keeps
 * the difference between the server's clock and the device's, refreshed when a screen asks for the
 * server's time (ET_Refresh_Time).
 */
public class MApplication extends Application {

	/**
	 * Set in onCreate, so getApp returns null before the application has been created.
	 */
	private static MApplication instance;
	private static Context context;

	/**
	 * Server time minus device time, in milliseconds. It stays zero until the first valid reply,
	 * so getServerTime gives the device's clock until then.
	 */
	private long serverTimeOffset;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		// Registers for events, so onEventMainThread receives each ET_Refresh_Time that is posted.
		EventType.registerEventBus(this);
		ActivityMgr.getInstance().register(this);
	}

	public static MApplication getApp() {
		return instance;
	}

	public static Context getContext() {
		return context;
	}

	/** The server's time now, in milliseconds (the device's own until the server has told it). */
	public long getServerTime() {
		return System.currentTimeMillis() + serverTimeOffset;
	}

	public void onEventMainThread(ET_Refresh_Time et) {
		if (et.taskId == ET_Refresh_Time.TASKID_GET_SERVER_TIME && et.httpResponse instanceof BN_ServerTime) {
			long time = ((BN_ServerTime) et.httpResponse).getTime();
			if (time > 0) {
				// For example, if the server says 1,000,500 and the device reads 1,000,000, the
				// offset is 500, and getServerTime adds 500 from then on.
				serverTimeOffset = time - System.currentTimeMillis();
			}
		}
	}

	/** The reply to the server time request. */
	public static class ET_Refresh_Time extends ET_Base {

		/**
		 * A random value, fixed for the life of the process. onEventMainThread compares it by
		 * value.
		 */
		public static final int TASKID_GET_SERVER_TIME = UUID.randomUUID().hashCode();

		public ET_Refresh_Time(int taskId, MedicineBaseModelBody httpResponse) {
			super(taskId, httpResponse);
		}
	}
}
