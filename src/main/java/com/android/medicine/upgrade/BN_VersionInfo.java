/*
 * Holds the latest version's fields with plain getters and setters; no setter checks or converts
 * its value, so each field holds exactly what was last set.
 */
package com.android.medicine.upgrade;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 服务器返回的最新版本信息（system/version）
 */
public class BN_VersionInfo extends MedicineBaseModelBody {
	/**
	 * Held as text, not as a number, so comparing versions is left to the caller.
	 */
	private String version;// 版本号
	private String note;// 更新日志
	private String downloadUrl;// 下载地址
	/**
	 * Defaults to false when it is never set.
	 */
	private boolean compel;// 是否强制更新
	private String size;// 安装包大小

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public boolean isCompel() {
		return compel;
	}

	public void setCompel(boolean compel) {
		this.compel = compel;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
