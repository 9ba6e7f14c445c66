/*
 * Sends the offline order and refund requests: listing orders, checking refund permission,
 * listing, submitting, cancelling and confirming refunds, reading a config switch, validating
 * codes and fetching a collection QR code. Every method builds an HM_HttpTask, sets the caller's
 * parameter model and ET_Base as fields, and calls doTask. Except for validVerifyCode, which uses
 * baseUrl_new with a passport path, each call goes to FinalData.domian_h5 under /h5/offline/order.
 * Queries and the cancel and confirm actions use GET; submitting, the config lookup, code checks
 * and the collection call use POST key-value.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.authcode.httpparams.HM_ValidVerifyCode;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.transcation.HM_DealRefund;
import com.android.medicine.bean.transcation.HM_QueryConfigValue;
import com.android.medicine.bean.transcation.HM_RefundList;
import com.android.medicine.bean.transcation.HM_SubmitRefund;
import com.android.medicine.bean.transcation.HM_TransactionCollection;
import com.android.medicine.bean.transcation.HM_TranscationList;
import com.android.medicine.bean.transcation.HM_confirmRefundCode;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 交易
 *
 */

public class API_Transcation {

	/**
	 * 获取收银台交易记录列表
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void getTranscationList(Context context, HM_TranscationList httpModel, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/offline/order/queryOrders4Platform");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取退款权限
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void queryRefundPermission(Context context, HM_Token httpModel, ET_Base etBase) {
		// Takes HM_Token, a model from the bean.quanzi package, as its parameters instead of a
		// transaction-specific model.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/offline/order/queryRefundPermission");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取退款列表
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void queryRefundOrders(Context context, HM_RefundList httpModel, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/offline/order/queryRefundOrders");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 新增退货请求
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void submitRefund(Context context, HM_SubmitRefund httpModel, ET_Base etBase) {
		// This is the only refund action sent as POST key-value; cancelRefun and confirmRefund
		// below change state with GET.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5 + "/h5/offline/order/apply4App");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 取消退款
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void cancelRefun(Context context, HM_DealRefund httpModel, ET_Base etBase) {
		// cancelRefun and confirmRefund take the same HM_DealRefund model and differ only in path,
		// so the path alone selects whether the refund is cancelled or accepted.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/offline/order/cancelRefund");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 同意退款
	 *
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void confirmRefund(Context context, HM_DealRefund httpModel, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/offline/order/confirmRefund");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 确认退货
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public  static void confirmRefundCode(Context context, HM_confirmRefundCode httpModel, ET_Base etBase){
		// Uses its own HM_confirmRefundCode model and the confirmRefundCode path, separate from
		// confirmRefund above.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/offline/order/confirmRefundCode");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 查询开关配置
	 */
	public static void queryConfigValue(Context context, HM_QueryConfigValue httpModel, ET_Base etBase) {
		// Reads a configuration switch, but is sent as POST key-value rather than GET like the
		// other queries here.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5 +
				"/h5/offline/order/queryConfigValue");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 验证领取码
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void validVerifyCodeNew(Context context, HM_ValidVerifyCode httpModel, ET_Base etBase) {
		// validVerifyCodeNew and validVerifyCode take the same HM_ValidVerifyCode model; this one
		// posts to the H5 offline-order path.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5 + "/h5/offline/order/validVerifyCode");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 验证领取码
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void validVerifyCode(Context context, HM_ValidVerifyCode httpModel, ET_Base etBase) {
		// Uses the same model as validVerifyCodeNew but builds on baseUrl_new with the
		// passport/code path, so the two methods reach different endpoints.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "passport/code/validVerifyCode");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/*
	 * 交易归集二维码获取
	 * */
	public static void getTransactionCollection(Context context, HM_TransactionCollection httpModel, ET_Base etBase){
		// Posts the caller's HM_TransactionCollection as key-value data to the
		// transactionCollection path.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.domian_h5 + "/h5/offline/order/transactionCollection");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

}
