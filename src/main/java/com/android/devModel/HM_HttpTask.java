package com.android.devModel;

import android.content.Context;

import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.http.HttpType;

/**
 * One request for HttpTaskInfc.doTask: where it goes and how, its parameters, and the event that
 * carries its reply (whose httpResponse gives the class the reply is parsed into).
 * With needSaveDB the reply is kept on the device (DBModel); a later request of the same address and
 * parameters (or of the same dbParams, when given) first posts the kept reply as etDataBase.
 */
public class HM_HttpTask {

	public Context context;
	public HttpType httpType;
	public String url;
	public HttpParamsModel httpParams;
	public boolean needSaveDB;
	public boolean isShowDialog;
	public ET_Base etHttpResponse;
	/**
	 * Posted with the kept reply before the request is made, when needSaveDB is set.
	 */
	public ET_DataBase etDataBase;
	public Object tag;
	/**
	 * When set, this is used instead of httpParams to look up and store the kept reply.
	 */
	public HttpParamsModel dbParams;

	public HM_HttpTask(Context context, HttpType httpType, String url) {
		this.context = context;
		this.httpType = httpType;
		this.url = url;
	}

	public HM_HttpTask(Context context, HttpType httpType, String url, HttpParamsModel httpParams,
			boolean needSaveDB, boolean isShowDialog, ET_Base etHttpResponse, ET_DataBase etDataBase,
			Object tag, HttpParamsModel dbParams) {
		// The short constructor leaves the rest null or false: no parameters, no reply events,
		// nothing kept and no dialog.
		this(context, httpType, url);
		this.httpParams = httpParams;
		this.needSaveDB = needSaveDB;
		this.isShowDialog = isShowDialog;
		this.etHttpResponse = etHttpResponse;
		this.etDataBase = etDataBase;
		this.tag = tag;
		this.dbParams = dbParams;
	}
}
