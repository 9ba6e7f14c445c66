package com.android.medicine.utils;

/**
 * Another name of the input checks of com.android.medicineCommon.utils.Utils_Pattern.
 */
public class PatternUtil extends com.android.medicineCommon.utils.Utils_Pattern {

	/**
	 * Gives checkPhoneNumber's answer under the name the screens call.
	 */
	public static boolean isMobileValidate(String phone) {
		return checkPhoneNumber(phone);
	}
}
