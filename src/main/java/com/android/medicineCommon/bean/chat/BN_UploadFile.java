package com.android.medicineCommon.bean.chat;

import com.android.devModel.HttpParamsModel;

import java.io.File;

/**
 * 上传一个文件的参数：token、类型和文件（File 字段按文件发送，其余按文本）
 */
public class BN_UploadFile extends HttpParamsModel {
	public String token;
	public String type;
	/**
	 * Held by reference, so the file must still exist when the upload runs.
	 */
	public File file;

	public BN_UploadFile(String token, String type, File file) {
		this.token = token;
		this.type = type;
		this.file = file;
	}
}
