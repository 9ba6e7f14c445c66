/*
 * Sends package-activity, voucher, notice and present-promotion requests, each as an HM_HttpTask
 * dispatched through HttpFactory's task interface. The caller's taskID becomes the id of the
 * response event created here, so listeners can pick out replies by id. The three package/activity
 * calls also attach ET_SalesPromotionQueryDB, while the voucher, affordable-product and present
 * calls pass null there. getWenYaoAct alone uses the three-argument constructor and
 * FinalDataBase.BASE_URL_NEW_H5.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.httpParamModels.HM_PresentPromotion;
import com.android.medicine.bean.httpParamModels.HM_QueryAffordableProductList;
import com.android.medicine.bean.httpParamModels.HM_SalesActDetail;
import com.android.medicine.bean.httpParamModels.HM_SalesProductInActDetail;
import com.android.medicine.bean.httpParamModels.HM_SalesPromotionQuery;
import com.android.medicine.bean.httpParamModels.HM_VoucherDetail;
import com.android.medicine.bean.my.promotion.BN_AffordableProductListBody;
import com.android.medicine.bean.my.promotion.BN_SalesProductListInActDetailBody;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBody;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBodyList;
import com.android.medicine.bean.my.promotion.BN_VoucherDetail;
import com.android.medicine.bean.storeactivity.BN_ActNoticeBody;
import com.android.medicine.bean.storeactivity.BN_PresentPromotion;
import com.android.medicine.bean.storeactivity.ET_ActNotice;
import com.android.medicine.bean.storeactivity.ET_AffordableProductListlResponse;
import com.android.medicine.bean.storeactivity.ET_PresentPromotion;
import com.android.medicine.bean.storeactivity.ET_SalesActProductListQuery;
import com.android.medicine.bean.storeactivity.ET_SalesPromotionQuery;
import com.android.medicine.bean.storeactivity.ET_SalesPromotionQueryDB;
import com.android.medicine.bean.storeactivity.ET_VoucherDetailResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * 营销活动接口
 *
 */
public class API_SalesAct {
    /**
     * 营销活动列表查询
     *
     * @param context
     * @param httpModel
     * @param taskID
     */
    public static void getSalesPromotionList(Context context, HM_SalesPromotionQuery httpModel,int taskID) {
        // The list call is the only one in this class whose first boolean is true; the detail and
        // products calls pass false.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.baseUrl_new +"package/activity/list", httpModel,true, false,new ET_SalesPromotionQuery(taskID, new BN_SalesPromotionQueryBody()),new ET_SalesPromotionQueryDB(), null, null));
    }

    /**
     * 营销活动详情查询
     *
     * @param context
     * @param httpModel
     * @param taskID
     */
    public static void getSalesActDetail(Context context, HM_SalesActDetail httpModel,int taskID) {
        // Detail reuses ET_SalesPromotionQuery but with a BN_SalesPromotionQueryBodyList body
        // instead of the list's BN_SalesPromotionQueryBody. Listeners therefore rely on the task
        // id to know which body a reply holds.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.baseUrl_new +"package/activity/detail", httpModel,false, false,new ET_SalesPromotionQuery(taskID, new BN_SalesPromotionQueryBodyList()),new ET_SalesPromotionQueryDB(), null, null));
    }

    /**
     * 查询活动中的商品
     *
     * @param context
     * @param httpModel
     * @param taskID
     */
    public static void getSalesProductInActDetail(Context context, HM_SalesProductInActDetail httpModel,int taskID) {
        // Products use their own ET_SalesActProductListQuery event but share
        // ET_SalesPromotionQueryDB with the list and detail calls.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.baseUrl_new +"package/activity/products", httpModel,false, false,new ET_SalesActProductListQuery(taskID, new BN_SalesProductListInActDetailBody()),new ET_SalesPromotionQueryDB(), null, null));
    }

    /**
     * 代金券详情查询
     *
     * @param context
     * @param httpModel
     * @param taskID
     */
    public static void getVoucherDetail(Context context, HM_VoucherDetail httpModel,int taskID) {
        // The voucher detail goes to the coupon endpoint under baseUrl_new, and its reply arrives
        // as BN_VoucherDetail inside ET_VoucherDetailResponse.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,FinalData.baseUrl_new +"coupon/getOnlineCouponByBranch", httpModel,false, false,new ET_VoucherDetailResponse(taskID, new BN_VoucherDetail()), null, null, null));
    }

    /**
     * 查询可用当前代金券的产品列表 taskID
     *
     * @param context
     */
    public static void queryAffordableProductList(Context context, HM_QueryAffordableProductList httpModel, int taskID) {
        // This voucher lookup goes to the H5 base URL under h5/coupon, unlike the baseUrl_new
        // coupon detail above.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/coupon/product/suitableInBranch", httpModel, false, false, new ET_AffordableProductListlResponse(taskID, new BN_AffordableProductListBody()), null, null, null));
    }

    /**
     * 问药药说公告
     */
    public static void getWenYaoAct(Context context, HttpParamsModel httpParamsModel, int taskID) {
        // The parameters and the ET_ActNotice event are assigned after the three-argument
        // constructor; both are in place before doTask runs.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/act/list");
        task.httpParams = httpParamsModel;
        task.etHttpResponse = new ET_ActNotice(taskID, new BN_ActNoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }

    /**
     * 营销活动下单
     *
     * @param context
     * @param httpModel
     * @param taskID
     */
    public static void presentPromotion(Context context, HM_PresentPromotion httpModel,int taskID) {
        // This is the only write in this class, sent as POST_KEY_VALUE; the reply arrives as
        // BN_PresentPromotion inside ET_PresentPromotion.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE,FinalData.baseUrl_new +"coupon/presentPromotion", httpModel,false, false,new ET_PresentPromotion(taskID, new BN_PresentPromotion()), null, null, null));
    }

}
