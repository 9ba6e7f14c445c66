package com.android.medicineCommon.utils;

/**
 * Times as the chat and list screens show them.
 */
public class Utils_TimeFormat {

	/** A time in milliseconds (as text) the way a chat shows it, see Utils_Time.chatMessageFormat. */
	public static String getDateWithSpecialFormatChatActivity(String millis) {
		return Utils_Time.chatMessageFormat(millis);
	}
}
