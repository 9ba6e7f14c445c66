package com.android.medicine.utils;

/**
 * Another name of the picture helpers of com.android.medicineCommon.utils.Utils_Bitmap.
 */
public class BitmapUtils extends com.android.medicineCommon.utils.Utils_Bitmap {
}
