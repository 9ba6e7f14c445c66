package com.android.medicine.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed program.
 */
public class Utils_App {

	/** The program's version name, e.g. "3.2.0"; "" when it can't be read. */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName is null when the manifest sets none, so "" is returned then.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
