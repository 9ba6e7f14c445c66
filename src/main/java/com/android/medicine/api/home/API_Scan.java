/*
 * Sends promotion, order, barcode-lookup and scan requests to paths under FinalData.baseUrl_new
 * through two entry points of the shared HttpFactory singleton. The first three methods call
 * getHttpInfc().doHttpTask with a null first argument and a response bean. The last two build an
 * HM_HttpTask and pass it to getHttpTaskInfc().doTask. No state is kept between calls: each method
 * fires one request, and its result arrives through the bean or event it supplies.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.httpParamModels.HM_BaseScan;
import com.android.medicine.bean.httpParamModels.HM_MallOrderComplete;
import com.android.medicine.bean.httpParamModels.HM_OrderCommit;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.httpParamModels.HM_QueryPromotion;
import com.android.medicine.bean.scan.BN_BaseScanBody;
import com.android.medicine.bean.scan.BN_CreateOrderResponse;
import com.android.medicine.bean.scan.BN_PromotionResponse;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Scan {

	public static void queryPromotionByProId(HM_QueryPromotion paramsModel,
			String eventType) {
		// Reads with GET, while createOrder below posts key-value data under the same
		// "215/promotion" prefix.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.baseUrl_new + "215/promotion/scan",
						paramsModel, new BN_PromotionResponse(eventType), true,
						HttpType.GET);

	}

	public static void createOrder(HM_OrderCommit paramsModel, String eventType) {
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null,
						FinalData.baseUrl_new + "215/promotion/completeOrder",
						paramsModel, new BN_CreateOrderResponse(eventType),
						true, HttpType.POST_KEY_VALUE);
	}
	/**
	 * Unlike the two methods above, this one builds its response bean without an event string.
	 */
	public static void queryProductByBarCode(HM_QueryProductByBarCode paramsModel) {
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null,
						FinalData.baseUrl_new + "drug/queryProductByBarCode",
						paramsModel, new BN_ProductResponse(), true,
						HttpType.GET);
	}

	public static void orderBaseScan(Context context,HM_BaseScan baseScan, int timeTask){
		// The reply body is a BN_BaseScanBody wrapped in ET_HomePage together with timeTask.
		// mallOrderComplete builds the same pair, so in the shown code only the timeTask value the
		// caller passes tells the two replies apart.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "order/base/scan", baseScan, false, false, new ET_HomePage(timeTask, new BN_BaseScanBody()), null, null, null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	public static void mallOrderComplete(Context context,HM_MallOrderComplete mallOrderComplete, int timeTask){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "mall/order/complete", mallOrderComplete, false, false, new ET_HomePage(timeTask, new BN_BaseScanBody()), null, null, null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
