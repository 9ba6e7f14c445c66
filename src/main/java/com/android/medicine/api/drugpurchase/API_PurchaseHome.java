/*
 * Issues the drug purchase home-page requests: banner, index template, classifications, drug
 * search and detail, distributor info, associate-word search, follow and unfollow, merchant home
 * and followed products. Every method builds an HM_HttpTask, sets its params and response object,
 * and passes it to HttpFactory.getInstance().getHttpTaskInfc().doTask. Some methods take an
 * ET_Base from the caller. Others build their own ET object around an empty body bean, with a
 * constant task id or, for banner, the caller's taskid. Most requests are GETs on
 * FinalData.BASE_URL_NEW_H5. searchAssociate uses FinalData.BASE_URL_NEW, and favorite and
 * cancelFavorite use POST_KEY_VALUE.
 */
package com.android.medicine.api.drugpurchase;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.drugPurchase.drugClassfy.ET_Search;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryHomeBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactoryBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.ET_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drug_search.BN_IndexSearchAssociateBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_PurchaseDrugDetail;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_PurchaseHome {

    /**
     * Banner is the only self-built response object here that takes its task id from the caller;
     * ET_Banner wraps a new BN_BannerBody.
     */
    public static void banner(Context context, HM_Token httpmodle, int taskid) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/group/queryIndexBanner");
        httpTaskParams.httpParams = httpmodle;
        httpTaskParams.etHttpResponse = new ET_Banner(taskid, new BN_BannerBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 进销存请求首页模版
     */
    public static void queryIndexTemplate(Context context,
                                          HM_Token httpmodle) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/group/queryIndexTemplate");
        httpTaskParams.httpParams = httpmodle;
        // The task id is fixed to ET_PurchaseHome.TASKID_GET_INDEXTEMPLTE. getFactoryHome also
        // builds an ET_PurchaseHome, so the two replies differ only by this id and the body type.
        httpTaskParams.etHttpResponse = new ET_PurchaseHome(ET_PurchaseHome.TASKID_GET_INDEXTEMPLTE, new BN_DrugPurchaseFactoryBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**
     * 进销存药品分类
     *
     * @param context
     * @param et
     */
    public static void queryDrugClassify(Context context, ET_Base et) {
        // No httpParams field is set, unlike every other method in this class, so the caller
        // cannot pass query parameters for this request.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/queryClassify");
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 药品搜索
     *
     * @param context
     * @param httpModel
     * @param et
     */
    public static void queryDrugs(Context context, HttpParamsModel httpModel, ET_Base et) {
        // The et passed in is attached unchanged, so the caller chooses the ET_Base subtype and
        // its task id.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/index/search");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 商品详情
     *
     * @param context
     * @param et
     */
    public static void queryDrugsDetaile(Context context, HttpParamsModel httpModel, ET_Base et) {
        // Same pattern as queryDrugs against the byId path; the URL carries no id, so the item to
        // look up must be in httpModel.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/byId");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * query platform second classification
     *
     * @param context
     * @param httpModel
     * @param et
     */
    public static void queryPlatformSecondClassify(Context context, HttpParamsModel httpModel, ET_Base et) {
        // Caller supplies both params and et; only the path differs from queryDrugs.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/querySecondClassify");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void queryDistributor(Context context, HttpParamsModel httpModel, ET_Base et) {
        // Uses the h5/distributor path rather than h5/dist, still under FinalData.BASE_URL_NEW_H5.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/distributor/queryDistributorInfo");
        httpTaskParams.httpParams = httpModel;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 联想词搜索
     *
     * @param httpModel
     * @param context
     */
    public static void searchAssociate(HttpParamsModel httpModel, Context context) {
        // This is the only request in this class built on FinalData.BASE_URL_NEW rather than
        // BASE_URL_NEW_H5. Its parameters come in the order httpModel then context, as in
        // favorite, cancelFavorite and getFactoryHome.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "indexSearch/searchAssociate");
        httpTaskParams.httpParams = httpModel;
        // ET_Search with the constant TASKID_SEARCHASSOCIATE wraps a new
        // BN_IndexSearchAssociateBody.
        httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_SEARCHASSOCIATE, new BN_IndexSearchAssociateBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**
     * 关注
     *
     * @param httpModel
     * @param context
     */
    public static void favorite(HttpParamsModel httpModel, Context context) {
        // HttpType.POST_KEY_VALUE is used here; favorite and cancelFavorite are the only non-GET
        // requests in this class.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/emp/favorite");

        httpTaskParams.httpParams = httpModel;
        // The response object pairs a plain MedicineBaseModelBody with the constant
        // TASKID_PURCHASEDRUG_FAVORITE. cancelFavorite builds the same two types, so the task id
        // is what tells the two replies apart.
        httpTaskParams.etHttpResponse = new ET_PurchaseDrugDetail(ET_PurchaseDrugDetail.TASKID_PURCHASEDRUG_FAVORITE, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**
     * 取消关注
     *
     * @param httpModel
     * @param context
     */
    public static void cancelFavorite(HttpParamsModel httpModel, Context context) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/emp/favorite/cancel");
        httpTaskParams.httpParams = httpModel;
        // TASKID_PURCHASEDRUG_CANCELFAVORITE is the only difference from the response object built
        // in favorite.
        httpTaskParams.etHttpResponse = new ET_PurchaseDrugDetail(ET_PurchaseDrugDetail.TASKID_PURCHASEDRUG_CANCELFAVORITE, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 商家详情
     *
     * @param httpModel
     * @param context
     */
    public static void getFactoryHome(HttpParamsModel httpModel, Context context) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/index");

        httpTaskParams.httpParams = httpModel;
        // Shares ET_PurchaseHome with queryIndexTemplate but uses TASKID_PURCHASEDRUG_FACTORYHOME
        // and a BN_FactoryHomeBody.
        httpTaskParams.etHttpResponse = new ET_PurchaseHome(ET_PurchaseHome.TASKID_PURCHASEDRUG_FACTORYHOME, new BN_FactoryHomeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 查询首页关注的商品
     */
    public static void queryFavoriteDrugs(Context context, HttpParamsModel httpParams, ET_Base et) {
        // Caller supplies params and et, as in queryDrugs, against the product/favorite path.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/product/favorite");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

}
