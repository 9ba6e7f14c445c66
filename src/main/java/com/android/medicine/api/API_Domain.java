/*
 * Sends a GET for the platform setting to system/qwConfigInfo on BASE_URL_NEW with the caller's
 * parameters, and the reply is delivered through the event object the caller passes in.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 平台配置
 */
public class API_Domain {

	/** 查询是否开放门店注册（value：Y 开放，N 不开放） */
	public static void getQwConfigInfo(Context context, HttpParamsModel paramsModel, ET_Base et) {
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "system/qwConfigInfo", paramsModel, false, false, et, null, null, null));
	}
}
