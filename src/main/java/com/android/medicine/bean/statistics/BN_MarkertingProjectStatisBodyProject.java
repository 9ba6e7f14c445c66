/*
 * Plain entry of three strings (an id, a title and a date) with matching getters and setters.
 */
package com.android.medicine.bean.statistics;

public class BN_MarkertingProjectStatisBodyProject {
	private String mktgId;
	private String mktgTitle;
	/**
	 * The date is held as raw text, with no parsing or format check here.
	 */
	private String date;

	public String getMktgId() {
		return mktgId;
	}

	public void setMktgId(String mktgId) {
		this.mktgId = mktgId;
	}

	public String getMktgTitle() {
		return mktgTitle;
	}

	public void setMktgTitle(String mktgTitle) {
		this.mktgTitle = mktgTitle;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
