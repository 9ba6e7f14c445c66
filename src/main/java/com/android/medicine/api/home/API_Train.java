/*
 * Sends the training-content GET requests. Each method builds an HM_HttpTask on
 * FinalData.domian_h5 plus an "/h5/train/..." path, sets the caller's parameter model and
 * caller-owned ET_Base on it, and passes it to doTask. No state is shared between the methods.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.train.HM_Train;
import com.android.medicine.bean.train.HM_TrainDetail;
import com.android.medicine.bean.train.HM_Train_V443;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 培训
 *
 */

public class API_Train {

	/**
	 * 获取培训列表
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void getTrainList(Context context, HM_Train httpModel, ET_Base etBase) {
		// The path begins with a slash because it is appended directly to domian_h5; the other
		// three methods follow the same rule.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/train/trainList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 培训详情
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void getTrainDetail(Context context, HM_TrainDetail httpModel, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/train/trainDetails");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取列表标签
	 *
	 * @param context
	 * @param etBase
	 */
	public static void getTrainListV443(Context context, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/train/trainClass");
		// getTrainListV443 takes no parameters, so a new empty HttpParamsModel is set in their
		// place.
		httpTaskParams.httpParams = new HttpParamsModel();
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取内容列表
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void getInnerTrainListV443(Context context, HM_Train_V443 httpModel, ET_Base etBase) {
		// Calls newTrainList, a different path from the trainList used by getTrainList, and takes
		// an HM_Train_V443 model instead of HM_Train.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/train/newTrainList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
