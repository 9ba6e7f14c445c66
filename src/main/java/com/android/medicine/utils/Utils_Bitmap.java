package com.android.medicine.utils;

/**
 * The screens' name for the picture helpers of com.android.medicineCommon.utils.Utils_Bitmap.
 */
public class Utils_Bitmap extends com.android.medicineCommon.utils.Utils_Bitmap {
}
