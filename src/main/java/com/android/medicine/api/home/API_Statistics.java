/*
 * Sends the store statistics report requests, all as GET. queryOperatingProfile uses the older
 * doHttpTask call; every other method wraps the URL, the caller's parameter model and a response
 * event object in an HM_HttpTask and passes it to doTask. ET_SearchPromotionProductStat and
 * ET_MarketingProjectStatis each serve more than one endpoint, and the task id given to their
 * constructor is what differs between those endpoints, so each endpoint must keep its own id. The
 * h5/salesrpt endpoints are built on BASE_URL_NEW_H5, and the rest on baseUrl_new.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.httpParamModels.HM_SearchPromotionBranchProductBarcode;
import com.android.medicine.bean.statistics.BN_MarkertingProjectStatisBody;
import com.android.medicine.bean.statistics.BN_OperatingProFile;
import com.android.medicine.bean.statistics.BN_OrderStatisBody;
import com.android.medicine.bean.statistics.BN_PromotionQueryProductsByNameBody;
import com.android.medicine.bean.statistics.BN_RptCouponQuery;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBody;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryPromotionsBody;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBarCodeBody;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBody;
import com.android.medicine.bean.statistics.ET_GoodSaleStatistic;
import com.android.medicine.bean.statistics.ET_MarketingProjectStatis;
import com.android.medicine.bean.statistics.ET_MarketingProjectStatisDB;
import com.android.medicine.bean.statistics.ET_ProductStatistics;
import com.android.medicine.bean.statistics.ET_ProductStatisticsCoupon;
import com.android.medicine.bean.statistics.ET_ProductStatisticsCouponDB;
import com.android.medicine.bean.statistics.ET_ProductStatisticsDB;
import com.android.medicine.bean.statistics.ET_RptCouponQuery;
import com.android.medicine.bean.statistics.ET_RptCouponQueryDB;
import com.android.medicine.bean.statistics.ET_SearchPromotionProductStat;
import com.android.medicine.bean.statistics.ET_SearchPromotionProductStatDB;
import com.android.medicine.bean.statistics.HM_MarketingProjectStatis;
import com.android.medicine.bean.statistics.HM_OrderStatic;
import com.android.medicine.bean.statistics.HM_PromotionQueryProductsByName;
import com.android.medicine.bean.statistics.HM_RptCouponQuery;
import com.android.medicine.bean.statistics.HM_RptPromotionQueryProducts;
import com.android.medicine.bean.statistics.HM_RptPromotionQueryPromotions;
import com.android.medicine.bean.statistics.HM_SearchPromotionBranchProduct;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 数据统计 API
 * 
 * 
 */

public class API_Statistics {
	/**
	 * 查询运营概况
	 * 
	 * @param httpModel
	 * @param eventTag
	 */
	public static void queryOperatingProfile(HttpParamsModel httpModel, String eventTag) {

		// No context is given, so null fills that slot. The value true sits in the position that
		// API_Spm uses for showProgressDialog, and eventTag is handed to the new
		// BN_OperatingProFile.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW_H5 + "h5/salesrpt/branchManagedRpt", httpModel, new BN_OperatingProFile(eventTag), true, HttpType.GET);

	}

	/**
	 * 查询商品销售统计
	 * 
	 * @param context
	 * @param httpModel
	 * @param etBase
	 */
	public static void queryProductMarket(Context context, HttpParamsModel httpModel, ET_GoodSaleStatistic etBase) {
		// Unlike the other HM_HttpTask calls in this class, the event object comes from the caller
		// instead of being built here, and the slot that other methods fill with a matching DB
		// event object is null.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/salesrpt/productMarket", httpModel, false, false, etBase, null, null, null));
	}

	/**
	 * 查询优惠券统计列表
	 * 
	 * @param context
	 * @param paramsModel
	 */
	public static void rptCouponQuery(Context context, HM_RptCouponQuery paramsModel, int taskId) {
		// The caller-chosen taskId goes into ET_RptCouponQuery together with a new
		// BN_RptCouponQuery, and an ET_RptCouponQueryDB fills the slot after it.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "rpt/coupon/query", paramsModel, true, false, new ET_RptCouponQuery(taskId, new BN_RptCouponQuery()), new ET_RptCouponQueryDB(), null, null));
	}

	/**
	 * 查询推广商品统计
	 *
	 * @param context
	 * @param paramsModel
	 */
	public static void searchPromotionProductStat(Context context, HM_SearchPromotionBranchProduct paramsModel) {
		// This call is tagged with searchPromotionProductStatBodyId.
		// searchPromotionBranchProductBarCode reuses the same event class with
		// searchPromotionBranchbarCodeProductId, so keeping the two ids distinct is what separates
		// their replies.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "search/promotion/branch/product",
				paramsModel, true, false, new ET_SearchPromotionProductStat(ET_SearchPromotionProductStat.searchPromotionProductStatBodyId,
				new BN_SearchPromotionBranchProductBody()), new ET_SearchPromotionProductStatDB(), null, null));
	}

	/**
	 * 按条码查询推广商品
	 * 
	 * @param paramsModel
	 */
	public static void searchPromotionBranchProductBarCode(Context context, HM_SearchPromotionBranchProductBarcode paramsModel) {
		// Unlike searchPromotionProductStat, this call passes false for the first flag and no
		// ET_SearchPromotionProductStatDB. Its body object is the barcode-specific
		// BN_SearchPromotionBranchProductBarCodeBody.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "search/promotion/branch/product/barCode", paramsModel, false, false, new ET_SearchPromotionProductStat(ET_SearchPromotionProductStat.searchPromotionBranchbarCodeProductId, new BN_SearchPromotionBranchProductBarCodeBody()), null, null, null));
	}

	/**
	 * 根据商品名称查询商品
	 *
	 * @param context
	 * @param paramsModel
	 */
	public static void promotionQueryProductsByName(Context context, HM_PromotionQueryProductsByName paramsModel, int taskId) {
		// taskId comes from the caller (the scanner gives the third task id of the same
		// ET_SearchPromotionProductStat type). Changing it to match another call would let one
		// screen's handler take the other's reply.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "rpt/promotion/queryProductsByName", paramsModel, true, false,
				new ET_SearchPromotionProductStat(taskId, new BN_PromotionQueryProductsByNameBody()), new ET_SearchPromotionProductStatDB(), null, null));
	}

	/**
	 * 查询薄利多销-商品统计
	 * 
	 * @param context
	 * @param paramsModel
	 */
	public static void rptPromotionQueryProducts(Context context, HM_RptPromotionQueryProducts paramsModel) {
		// Uses the fixed id TASKID_PRODUCTSTATISTICS with a BN_RptPromotionQueryProductsBody and
		// an ET_ProductStatisticsDB companion.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "rpt/promotion/queryProducts", paramsModel, true, false, new ET_ProductStatistics(ET_ProductStatistics.TASKID_PRODUCTSTATISTICS, new BN_RptPromotionQueryProductsBody()), new ET_ProductStatisticsDB(), null, null));
	}

	/**
	 * 查询薄利多销-优惠券统计
	 * 
	 * @param context
	 * @param paramsModel
	 */
	public static void rptPromotionQueryPromotions(Context context, HM_RptPromotionQueryPromotions paramsModel) {
		// Follows the same shape as rptPromotionQueryProducts, but every piece is the coupon
		// variant, including its own task id constant.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "rpt/promotion/queryPromotions", paramsModel, true, false, new ET_ProductStatisticsCoupon(ET_ProductStatisticsCoupon.TASKID_PRODUCTSTATISTICSCOUPON, new BN_RptPromotionQueryPromotionsBody()), new ET_ProductStatisticsCouponDB(), null, null));
	}

	/**
	 * 营销项目统计
	 * 
	 * @param context
	 * @param paramsModel
	 */
	public static void marketingProjectStatis(Context context, HM_MarketingProjectStatis paramsModel) {
		// Passes false for the first flag, unlike the promotion queries above, and pairs
		// ET_MarketingProjectStatis with TASKID_MARKETINGPROJECT.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "rpt/mktg/byGroup", paramsModel, false, false, new ET_MarketingProjectStatis(ET_MarketingProjectStatis.TASKID_MARKETINGPROJECT, new BN_MarkertingProjectStatisBody()), new ET_MarketingProjectStatisDB(), null, null));
	}

	/**
	 * 获取订单统计
	 * @param context
	 * @param paramsModel
	 */
	public static void getShopOrderRpt(Context context, HM_OrderStatic paramsModel) {
		// Reuses ET_MarketingProjectStatis and ET_MarketingProjectStatisDB from
		// marketingProjectStatis, but with TASKID_GETORDERSATTIS, a BN_OrderStatisBody and the H5
		// base URL. The task id is what tells order-report replies apart from marketing replies.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW_H5 + "h5/salesrpt/mshopOrderRpt",
				paramsModel, false, false, new ET_MarketingProjectStatis(ET_MarketingProjectStatis.TASKID_GETORDERSATTIS, new BN_OrderStatisBody())
				, new ET_MarketingProjectStatisDB(), null, null));
	}
}
