package com.android.medicineCommon.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: mobile numbers, identity card numbers, passwords, e-mail.
 */
public class Utils_Pattern {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** An 11-digit mainland mobile number starting with 13-19. */
	public static boolean checkPhoneNumber(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	/** A 15-digit or 18-character (last may be X) identity card number. */
	public static boolean checkPersonICCard(String id) {
		return id != null && ID_CARD.matcher(id.trim()).matches();
	}

	/** 6 to 16 letters and digits. */
	public static boolean checkPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
