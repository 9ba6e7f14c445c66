/*
 * Wraps two share-related HTTP calls on BASE_URL_NEW. Each builds an HM_HttpTask with the caller's
 * parameters and hands it to the shared HTTP task runner. The task carries a typed response event
 * that holds the caller's taskId and an empty body object for the reply to fill.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.share.BN_GetShortUrlBody;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_GetShortUrl;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.HM_GetShortUrl;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 分享http接口: the short link for Weibo and the log of a share that went through.
 */
public class API_Share {

	/**
	 * 获取短链接
	 */
	public static void getShortUrl(Context context, HM_GetShortUrl httpModel, int taskId) {
		HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "share/shortUrl");
		task.httpParams = httpModel;
		// The caller's taskId travels in the event, so the caller can pick its own reply out of
		// other ET_GetShortUrl events.
		task.etHttpResponse = new ET_GetShortUrl(taskId, new BN_GetShortUrlBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}

	/**
	 * 分享日志，返回分享所得积分
	 */
	public static void saveLog(Context context, HM_SaveLog httpModel, int taskId) {
		// Unlike getShortUrl, this is sent as a POST with key-value parameters.
		HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "share/saveLog");
		task.httpParams = httpModel;
		task.etHttpResponse = new ET_SaveLog(taskId, new BN_SaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
}
