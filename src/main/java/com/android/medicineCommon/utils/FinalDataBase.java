package com.android.medicineCommon.utils;

/**
 * The backend's base addresses, from which FinalData, HttpUrl and the APIs build each endpoint.
 * The setting "qz.server" (a system property) names the server; by default it is the one on this
 * machine.
 */
public class FinalDataBase {

	/** The server's address, with a closing slash. */
	public static final String SERVER = System.getProperty("qz.server", "http://127.0.0.1:8765/");

	/**
	 * Every API base appends to SERVER, so SERVER must end with a slash or the paths run together.
	 */
	public static final String baseUrl = SERVER + "api/";
	public static final String baseUrl_new = SERVER + "api/";
	public static final String BASE_URL_NEW = SERVER + "api/";
	public static final String baseUrl_new_upload_file = SERVER + "api/upload/uploadFile";
	public static final String BASE_URL_NEW_H5 = SERVER;
	public static final String BASE_URL_H5_NEW = SERVER;
	public static final String BASE_URL_SHARE_NEW = SERVER;
	public static final String BASE_URL_H5_SHARE_NEW = SERVER;
	public static final String BASE_URL_M_SITE = SERVER;
	/** Followed by a path that starts with a slash. */
	public static final String domian_h5 = SERVER.substring(0, SERVER.length() - 1);
}
