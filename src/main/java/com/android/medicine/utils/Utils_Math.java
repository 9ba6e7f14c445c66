package com.android.medicine.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money sums without the rounding errors of double, shown with at most two decimals.
 */
public class Utils_Math {

	/** a - b, exactly, e.g. 0.3 - 0.1 = 0.2. */
	public static double sub(double a, double b) {
		// Double.toString keeps the short decimal, so 0.1 stays 0.1. new BigDecimal(0.1) would
		// carry the binary error instead.
		return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
	}

	/** a * b, exactly, e.g. 19.9 * 3 = 59.7. */
	public static double mul(Double a, Integer b) {
		return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(b)).doubleValue();
	}

	/** The value with two decimals, e.g. 3 gives "3.00", 2.345 gives "2.35". */
	public static String formatDouble(double value) {
		// HALF_UP: 2.344 gives "2.34" and 2.345 gives "2.35". toPlainString never gives exponent
		// form.
		return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** The value rounded to two decimals, e.g. 2.345 gives 2.35 (the cart's total price). */
	public static Double prettyDouble(double value) {
		return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
