package com.android.medicine.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a line in login.log (the program's files) for each login: time, kind (1 and 2 as the
 * callers give), token and mobile.
 */
public class Utils_SaveLog {

	public void savelog(Context context, int type, String token, String mobile) {
		// Each call writes one tab-separated line. A null token or mobile is written as "null".
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + "\t" + type
				+ "\t" + token + "\t" + mobile + "\n";
		try {
			FileWriter w = new FileWriter(new File(context.getFilesDir(), "login.log"), true);
			w.write(line);
			w.close();
		} catch (IOException e) {
			// A failed write is only printed, and the caller goes on.
			e.printStackTrace();
		}
	}
}
