package com.android.debugLogUtils;

import android.util.Log;

/**
 * The program's log: each call writes to the Android log under the given tag, or under "DebugLog"
 * when none is given. Logging can be switched off with {@link #setDebug(boolean)}.
 */
public class DebugLog {

	private static final String TAG = "DebugLog";
	/**
	 * On by default. setDebug(false) silences every level and every tag.
	 */
	private static boolean debug = true;

	/**
	 * Static, so the switch applies to all callers from then on.
	 */
	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void v(String msg) {
		v(TAG, msg);
	}

	public static void v(String tag, String msg) {
		if (debug) {
			// String.valueOf logs a null message as "null" instead of handing null to Log.
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		w(TAG, msg);
	}

	public static void w(String tag, String msg) {
		if (debug) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
