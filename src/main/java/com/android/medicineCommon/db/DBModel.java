package com.android.medicineCommon.db;

/**
 * A reply kept on the device: the request's address (httpUrl), the JSON of its parameters
 * (extraKey) and the reply's JSON.
 */
public class DBModel {

	/**
	 * Null before insert; DBModelDao sets it from the new row id after the insert.
	 */
	private Long id;
	private String httpUrl;
	/**
	 * Together with httpUrl, this identifies which request's reply the row holds.
	 */
	private String extraKey;
	private String json;

	public DBModel() {
	}

	public DBModel(Long id, String httpUrl, String extraKey, String json) {
		this.id = id;
		this.httpUrl = httpUrl;
		this.extraKey = extraKey;
		this.json = json;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public String getExtraKey() {
		return extraKey;
	}

	public void setExtraKey(String extraKey) {
		this.extraKey = extraKey;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
