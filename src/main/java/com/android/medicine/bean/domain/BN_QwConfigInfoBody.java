/*
 * Base-body subclass with one string value; it is stored as given, so case and blanks are not
 * normalized.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 平台配置：是否开放门店注册（Y/N）
 */
public class BN_QwConfigInfoBody extends MedicineBaseModelBody {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
