/*
 * Request parameters for the latest-version query: version, system and type are public fields, set
 * once by the constructor and not checked.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.devModel.HttpParamsModel;

//获取最新版本的参数
public class HM_Versions extends HttpParamsModel {
	public String version;
	public String system;
	public String type;

	public HM_Versions(String version, String system, String type) {
		this.version = version;
		this.system = system;
		this.type = type;
	}
}
