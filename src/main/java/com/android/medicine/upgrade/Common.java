/*
 * Keeps one process-wide version info object; setVersionInfo replaces it and callers read the
 * public field directly.
 */
package com.android.medicine.upgrade;

/**
 * 全局变量的静态类.
 */
public class Common {
	/** 保存软件版本信息 */
	public static BN_VersionInfo myVersionInfo = null;

	/**
	 * 设置软件版本信息（单例）
	 * 
	 * @param versionInfo
	 */
	public static void setVersionInfo(BN_VersionInfo versionInfo) {
		myVersionInfo = versionInfo;
	}
}
