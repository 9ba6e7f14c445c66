package com.android.medicine.utils;

/**
 * The screens' name for the input checks of com.android.medicineCommon.utils.Utils_Pattern.
 */
public class Utils_Pattern extends com.android.medicineCommon.utils.Utils_Pattern {
}
