/*
 * Issues marketing requests through both HttpFactory paths: promotion products and tags, store
 * coupons, promotional order confirmation, banners and promotion lists. Task-based calls build an
 * HM_HttpTask whose eighth argument is a DB event (ET_SalesProductListQueryDB or
 * ET_StoreCouponQueryDB) where one is given. storeCouponQuery also passes a separate
 * HM_StoreCouponQueryDB model as the last argument. The final two methods use doHttpTask, where
 * the response bean passed in receives the reply.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicine.bean.coupon.ET_CouponDetail;
import com.android.medicine.bean.coupon.HM_PromotionOrder;
import com.android.medicine.bean.httpParamModels.HM_PromotionQuery;
import com.android.medicine.bean.im.BN_PromotionDetail;
import com.android.medicine.bean.im.params.HM_PromotionQueryId;
import com.android.medicine.bean.httpParamModels.HM_SalesProductTagQuery;
import com.android.medicine.bean.my.promotion.BN_PromotionQuery;
import com.android.medicine.bean.my.promotion.BN_SalesProductListBody;
import com.android.medicine.bean.my.promotion.BN_SalesProductTagQueryBody;
import com.android.medicine.bean.my.promotion.BN_StoreCouponQueryBody;
import com.android.medicine.bean.my.promotion.ET_SalesProductListQuery;
import com.android.medicine.bean.my.promotion.ET_SalesProductListQueryDB;
import com.android.medicine.bean.my.promotion.ET_StoreCouponQuery;
import com.android.medicine.bean.my.promotion.ET_StoreCouponQueryDB;
import com.android.medicine.bean.my.promotion.HM_StoreCouponQuery;
import com.android.medicine.bean.my.promotion.HM_StoreCouponQueryDB;
import com.android.medicine.bean.storeactivity.HM_SalesProductListQuery;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/***
 * 营销活动http接口集合类
 */
public class API_Promotion {

    /**
     * 促销活动商品列表查询
     */
    public static void getSalesProductList(Context context, HM_SalesProductListQuery httpModel, int taskId) {
        // Products and tags share ET_SalesProductListQuery and ET_SalesProductListQueryDB and
        // differ only in URL and body type, so taskId tells the listener which one answered.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new
                + "activity/promotion/drug/branchDrug", httpModel, false, false, new ET_SalesProductListQuery(taskId,
                new BN_SalesProductListBody()), new ET_SalesProductListQueryDB(), null, null));
    }

    /**
     * 促销产品标签查询
     */
    public static void querySalesProductTag(Context context, HM_SalesProductTagQuery httpModel, int taskId) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new
                + "activity/promotion/drug/tagByBranch", httpModel, false, false, new ET_SalesProductListQuery(taskId,
                new BN_SalesProductTagQueryBody()), new ET_SalesProductListQueryDB(), null, null));
    }

    /**
     * 优惠券查询
     */
    public static void storeCouponQuery(Context context, HM_StoreCouponQuery httpModel, boolean isCache) {

        // Only page, pageSize, all, scope and source are copied into this second model, so other
        // fields of httpModel are not carried into it. It goes in the last constructor slot
        // alongside ET_StoreCouponQueryDB.
        HM_StoreCouponQueryDB storeCouponQueryDB = new HM_StoreCouponQueryDB(httpModel.getPage(), httpModel.getPageSize(), httpModel
                .getAll(), httpModel.getScope(), httpModel.getSource());
        // isCache fills the first boolean slot, which every other task-based call in this file
        // sets to false. The task id is the fixed storeCouponQueryId, not a value from the caller.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new
                + "coupon/queryAllByBranch", httpModel, isCache, false, new ET_StoreCouponQuery(ET_StoreCouponQuery
                .storeCouponQueryId, new BN_StoreCouponQueryBody()), new ET_StoreCouponQueryDB(), null, storeCouponQueryDB));
    }

    /*促销下单，确认购物车*/
    public static void orderConfirm(Context context, HM_PromotionOrder order, int eventType) {
        // The int eventType becomes the ET_CouponDetail task id, and the reply body is a plain
        // MedicineBaseModelBody.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData
                .baseUrl_new + "order/activity/branchConfirm", order, false, false, new ET_CouponDetail(eventType, new
                MedicineBaseModelBody()), null, null, null));
    }

    /**
     * 推广商品助手-banner查询
     */
    public static void banner(Context context, HM_QueryBanner httpmodle, int taskid) {
        // With the three-argument constructor, the parameters and the ET_Banner event are assigned
        // after construction and before doTask.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/configInfo/queryBanner");
        task.httpParams = httpmodle;
        task.etHttpResponse = new ET_Banner(taskid, new BN_BannerBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }

    /**
     * 关联推广列表 (my/marketingactivity/FG_PromotionList); the reply comes back as the
     * given model, whose eventType names the screen.
     */
    public static void getPromotionList(HM_PromotionQuery httpModel, BN_PromotionQuery model) {
        // The caller's model doubles as the response, so whatever eventType it carries travels
        // with the reply. No context is passed and the loading flag is true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "promotion/queryPromotion",
                httpModel, model, true, HttpType.GET);
    }

    /**
     * 一个促销活动的详情(按 id)，结果以 BN_PromotionDetail 发出。
     */
    public static void promotionQueryId(Context context, HM_PromotionQueryId httpModel, boolean isShowDialog) {
        // isShowDialog fills the loading-flag slot of doHttpTask.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + "promotion/queryById",
                httpModel, new BN_PromotionDetail(), isShowDialog, HttpType.GET);
    }
}
