package com.android.medicine.utils;

/**
 * The screens' name for com.android.medicineCommon.utils.Utils_Screen.
 */
public class Utils_Screen extends com.android.medicineCommon.utils.Utils_Screen {
}
