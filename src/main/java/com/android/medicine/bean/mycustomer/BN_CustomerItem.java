/*
 * Pairs a section string with one BN_CustomerData and extends no model base class.
 */
package com.android.medicine.bean.mycustomer;

/**
 * @Description:我的客户item
 */
public class BN_CustomerItem {

	private String section;

	private BN_CustomerData datas;

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public BN_CustomerData getDatas() {
		return datas;
	}

	public void setDatas(BN_CustomerData datas) {
		this.datas = datas;
	}

	public BN_CustomerItem(String section, BN_CustomerData datas) {
		super();
		this.section = section;
		this.datas = datas;
	}

	/**
	 * Leaves datas null, so code that reads getDatas must handle an item that has only a section.
	 */
	public BN_CustomerItem(String section) {
		super();
		this.section = section;
	}

}
