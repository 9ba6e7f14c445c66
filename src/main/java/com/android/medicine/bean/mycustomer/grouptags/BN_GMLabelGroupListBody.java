/*
 * Payload of the label-group list response, split into two separate lists of BN_GMLabelGroupVo.
 */
package com.android.medicine.bean.mycustomer.grouptags;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GMLabelGroupListBody extends MedicineBaseModelBody {

	/**
	 * The group list named gmLabelGroup2Emp; it stays null if never set.
	 */
	private List<BN_GMLabelGroupVo> gmLabelGroup2Emp;

	/**
	 * The second list, named gmLabelVos2Admin; its accessors follow this field name, so they
	 * differ in form from the first list's.
	 */
	private List<BN_GMLabelGroupVo> gmLabelVos2Admin;

	public List<BN_GMLabelGroupVo> getGmLabelGroup2Emp() {
		return gmLabelGroup2Emp;
	}

	public void setGmLabelGroup2Emp(List<BN_GMLabelGroupVo> gmLabelGroup2Emp) {
		this.gmLabelGroup2Emp = gmLabelGroup2Emp;
	}

	public List<BN_GMLabelGroupVo> getGmLabelVos2Admin() {
		return gmLabelVos2Admin;
	}

	public void setGmLabelVos2Admin(List<BN_GMLabelGroupVo> gmLabelVos2Admin) {
		this.gmLabelVos2Admin = gmLabelVos2Admin;
	}

}
