package com.android.devFileUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The program's own folders for files it makes (pictures saved, photos taken): on the shared
 * storage when it is there, else in the program's files.
 */
public class AppFileManager {

	private static AppFileManager instance;
	private final Context context;

	private AppFileManager(Context context) {
		// Keeps the application context where there is one, so the singleton holds no activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AppFileManager getInstance(Context context) {
		// The first caller's context is kept, and later contexts are ignored.
		if (instance == null) {
			instance = new AppFileManager(context);
		}
		return instance;
	}

	/** The folder of this name (made when missing). */
	public File getDir(String dirName) {
		File root = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// This can return null even when storage reports mounted. The program's internal files
			// folder is used then.
			root = context.getExternalFilesDir(null);
		}
		if (root == null) {
			root = context.getFilesDir();
		}
		File dir = new File(root, dirName);
		// The result is ignored because the folder may already exist.
		dir.mkdirs();
		return dir;
	}

	/** The file of this name in the folder of this name (the folder is made; the file is not). */
	public File createFile(String dirName, String fileName) {
		return new File(getDir(dirName), fileName);
	}
}
