package com.android.medicine.utils;

/**
 * Checks shared by the account screens.
 */
public class CommonUtil extends com.android.medicineCommon.utils.Utils_Pattern {

	/**
	 * Gives checkEmail's answer under the name the account screens call.
	 */
	public static boolean isEmailValidate(String email) {
		return checkEmail(email);
	}
}
