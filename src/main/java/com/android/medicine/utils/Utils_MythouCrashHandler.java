package com.android.medicine.utils;

import android.content.Context;

import com.android.debugLogUtils.DebugLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches an exception no one caught: writes its trace to crash.log in the program's files, then
 * hands it on to the handler that was there before.
 */
public class Utils_MythouCrashHandler implements Thread.UncaughtExceptionHandler {

	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public Utils_MythouCrashHandler(Context context) {
		this.context = context;
		// The previous handler is captured here, so build this before installing it as the
		// default. Otherwise it would capture itself and call itself.
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		DebugLog.e("Crash", sw.toString());
		try {
			// The file is appended to, so earlier crashes stay. The files directory needs no
			// permission.
			FileWriter w = new FileWriter(new File(context.getFilesDir(), "crash.log"), true);
			w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\n" + sw + "\n");
			w.close();
		} catch (Exception e) {
			// nothing more can be done
		}
		// Passing the exception on lets the process end as it would without this handler.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
