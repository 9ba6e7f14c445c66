/*
 * Serializable holder for a plain list of BN_GMLabelVo labels. It has no base class, so the list
 * can be handled as one object.
 */
package com.android.medicine.bean.mycustomer.grouptags;

import java.io.Serializable;
import java.util.List;

public class BN_GMLabelSeriable implements Serializable {

	private List<BN_GMLabelVo> labelList;

	public List<BN_GMLabelVo> getLabelList() {
		return labelList;
	}

	public void setLabelList(List<BN_GMLabelVo> labelList) {
		this.labelList = labelList;
	}
}
