/*
 * Serializable record of three independent strings: id, name and address. None is validated, and
 * each stays null until set.
 */
package com.android.medicine.bean.loginAndRegist;

import java.io.Serializable;

/**
 * 机构（门店）
 */
public class BN_QueryAgencyBodyList implements Serializable {

	private String id;
	private String name;
	private String address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
