/*
 * Sends store-settings requests, all built on BASE_URL_NEW_H5. The four delivery methods and
 * getPayMode build an HM_HttpTask from context, method and URL only, then set httpParams and
 * etHttpResponse as fields before the task reaches doTask. The delivery changes are POST key-value
 * calls that share ET_DeliveryInfo and BN_DeliveryBody and differ only in path and task id
 * constant. The last four methods take a caller-built ET_StoreInfo and use the long HM_HttpTask
 * constructor instead.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.storeinfo.BN_DeliveryBody;
import com.android.medicine.bean.storeinfo.BN_Paybody;
import com.android.medicine.bean.storeinfo.ET_DeliveryInfo;
import com.android.medicine.bean.storeinfo.ET_PayInfo;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 门店资料相关API
 * 
 * 
 */

public class API_StoreInfo {
	/**
	 * 修改到店自取
	 * 
	 * @param context
	 * @param httpParams
	 */
	public static void updateDeliveryOnsite(Context context, HttpParamsModel httpParams) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/deliveryOnsite");
		httpTaskParams.httpParams = httpParams;
		// Across the four delivery calls, the event object differs only in this task id constant,
		// so each call must keep its own constant.
		httpTaskParams.etHttpResponse = new ET_DeliveryInfo(ET_DeliveryInfo.TASK_DELIVERY_ONSITE, new BN_DeliveryBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 修改送货到家
	 * 
	 * @param context
	 * @param httpParams
	 */
	public static void updateDeliveryHome(Context context, HttpParamsModel httpParams) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/deliveryHome");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = new ET_DeliveryInfo(ET_DeliveryInfo.TASK_DELIVERY_HOME, new BN_DeliveryBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 快递上门
	 * 
	 * @param context
	 * @param httpParams
	 */
	public static void deliveryExpress(Context context, HttpParamsModel httpParams) {
		
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/deliveryExpress");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = new ET_DeliveryInfo(ET_DeliveryInfo.TASK_DELIVERY_EXPRESS, new BN_DeliveryBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 取消配送
	 *
	 * @param context
	 * @param httpParams
	 */
	public static void updateDeliveryCancel(Context context, HttpParamsModel httpParams) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/deliveryCancel");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = new ET_DeliveryInfo(ET_DeliveryInfo.TASK_DELIVERY_CANCEL, new BN_DeliveryBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取门店的交易渠道
	 * 
	 * @param context
	 */
	public static void getPayMode(Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/payMode");
		// getPayMode takes no parameters from the caller, so a new empty HttpParamsModel is
		// supplied.
		httpTaskParams.httpParams = new HttpParamsModel();
		httpTaskParams.etHttpResponse = new ET_PayInfo(ET_PayInfo.TASK_GET_PAY, new BN_Paybody());

		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 查询问药专家
	 */
	public static void queryExpertByBranchId(Context context, HttpParamsModel httpParams, ET_StoreInfo etHttpBase) {
		// The ET_StoreInfo is built by the caller, so any tag that identifies the reply is also
		// chosen by the caller; the same holds for the three methods below.
		HM_HttpTask taskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/expert/queryExpertByBranchId", httpParams, false, false, etHttpBase, null, null, null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(taskParams);
	}

	/**
	 * 查询下单环节
	 */
	public static void queryOrderLinks(Context context, HttpParamsModel httpParams, ET_StoreInfo etHttpBase) {
		HM_HttpTask taskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/queryOrderLinks", httpParams, false, false, etHttpBase, null, null, null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(taskParams);
	}

	/**
	 * 修改下单环节
	 */
	public static void updateOrderLinks(Context context, HttpParamsModel httpParams, ET_StoreInfo etHttpBase) {
		// This is the only POST among the ET_StoreInfo methods: it sends key-value data to
		// updateOrderLinks, the counterpart of the GET in queryOrderLinks.
		HM_HttpTask taskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/branch/updateOrderLinks", httpParams, false, false, etHttpBase, null, null, null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(taskParams);
	}
	/**
	 * 获取配送信息
	 */
	public static void getBranchPostTips(Context context, HttpParamsModel httpParams, ET_StoreInfo etHttpBase) {
		// Reads from h5/bmmall/deliveryMode, the same bmmall path group as the delivery updates
		// above.
		HM_HttpTask taskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/deliveryMode", httpParams, false, false, etHttpBase, null, null, null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(taskParams);
	}
}
