/*
 * Serializable item that pairs a dicId string with a dicValue string and carries a mutable checked
 * flag. No field is validated or derived from another.
 */
package com.android.medicine.bean.loginAndRegist;

import java.io.Serializable;

/**
 * 专长领域
 */
public class BN_ExpertiseListTag implements Serializable {

	private String dicId;
	private String dicValue;
	/**
	 * Starts false. setChecked changes only this instance, so a selection lasts only as long as
	 * the same object is kept in the list.
	 */
	private boolean checked;

	public String getDicId() {
		return dicId;
	}

	public void setDicId(String dicId) {
		this.dicId = dicId;
	}

	public String getDicValue() {
		return dicValue;
	}

	public void setDicValue(String dicValue) {
		this.dicValue = dicValue;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
