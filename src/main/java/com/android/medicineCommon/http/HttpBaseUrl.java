package com.android.medicineCommon.http;

import com.android.medicineCommon.utils.FinalDataBase;

/**
 * The base of the program's tables of endpoints: the server's roots from which they are built.
 */
public class HttpBaseUrl {

	public static final String BASE_URL_NEW = FinalDataBase.BASE_URL_NEW;
	public static final String BASE_URL_NEW_H5 = FinalDataBase.BASE_URL_NEW_H5;
}
