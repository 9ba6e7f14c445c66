package com.android.medicineCommon.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the program's settings file in its assets (config.properties).
 */
public class Utils_ReadAssertFile {

	public static final String FILE = "config.properties";

	/** The value of the key, or null when the file or the key is missing. */
	public static String getValue(Context context, String key) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(FILE);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		return properties.getProperty(key);
	}
}
