package com.android.medicine.bean.my.marketing;

/**
 * Event posted after a screen changed data; from names the poster so each list decides whether to reload.
 */
public class BN_PageRefresh {

	private String from;

	/**
	 * Leaves from null, so listeners that compare from must handle null.
	 */
	public BN_PageRefresh() {
	}

	public BN_PageRefresh(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

}
