package com.android.medicine.utils;

/**
 * Flags shared across the program while it runs.
 */
public class Utis_DataHolder {

	/** The network went down, so the next time it is up the user is told. */
	public static boolean flagNetWorkStateChange = false;

	/** The user's data changed and must be read again. */
	public static boolean FLAG_USERINFO_CHANGED = true;
}
