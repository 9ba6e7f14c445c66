/*
 * Holds the latest-version query's request parameters as public fields, all three set once by the
 * constructor.
 */
package com.android.medicine.upgrade;

import com.android.devModel.HttpParamsModel;

/**
 * 查询最新版本的参数：当前版本号、系统、应用类型
 */
public class HM_LastVersionInfo extends HttpParamsModel {
	public String version;
	public String system;
	public String type;

	public HM_LastVersionInfo(String version, String system, String type) {
		this.version = version;
		this.system = system;
		this.type = type;
	}
}
