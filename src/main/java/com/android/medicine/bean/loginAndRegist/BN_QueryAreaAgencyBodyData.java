/*
 * Serializable code and name pair of strings. Both are null until set and are returned unchanged.
 */
package com.android.medicine.bean.loginAndRegist;

import java.io.Serializable;

/**
 * 省市
 */
public class BN_QueryAreaAgencyBodyData implements Serializable {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
