/*
 * Sends product queries to the server through HttpFactory: class lists, products by class, detail,
 * manufacturers by class and keyword search. Most methods use getHttpInfc().doHttpTask, where the
 * response bean supplied (BN_DrugResponse, BN_ProductResponse and others) receives the reply.
 * queryProductByKeyword instead builds an HM_HttpTask carrying an ET_ProductSearch event. Nothing
 * is returned, so callers wait for the bean or the event.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.coupon.ET_ProductSearch;
import com.android.medicine.bean.coupon.HM_SearchProduct;
import com.android.medicine.bean.httpParamModels.HM_ProductFactoryList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductClass;
import com.android.medicine.bean.httpParamModels.HM_QueryProductDetail;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductListV450;
import com.android.medicine.bean.search.BN_DrugQueryProductByKeyword;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBody;
import com.android.medicine.bean.search.BN_DrugResponse;
import com.android.medicine.bean.search.BN_ProductDetailResponse;
import com.android.medicine.bean.search.BN_ProductFactoryResponse;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/***
 * 商品相关http接口调用
 *
 *
 */
public class API_Product {
    /**
     * 商品分类列表查询
     */
    public static void queryProductClass(Context context, HM_QueryProductClass productClass, boolean isShowLoading, String path) {
        // The endpoint is the caller's path appended to FinalData.baseUrl_new, so one method
        // serves several class-list URLs. The overload with eventType below appends to
        // BASE_URL_NEW instead.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + path, productClass,
                new BN_DrugResponse(), isShowLoading, HttpType.GET);
    }

    /**
     * 根据类别Id查询商品列表
     */
    public static void queryProductList(Context context, HM_QueryProductList productList) {
        // The class id is handed to BN_ProductResponse so the reply can be matched to the class
        // requested. This overload passes null as the context and true for loading, with
        // baseUrl_new. The V450 overload below uses BASE_URL_NEW and the caller's context and
        // flag.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryProductByClass", productList,
                new BN_ProductResponse(productList.classId), true, HttpType.GET);
    }

    /**
     * 根据类别Id查询商品列表
     */
    public static void queryProductList(Context context, HM_QueryProductListV450 productList, boolean isShowLoading) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryProductByClass",
                productList, new BN_ProductResponse(productList.classId), isShowLoading, HttpType.GET);
    }

    /**
     * 商品详情查询
     */
    public static void queryProductDetail(HM_QueryProductDetail productDetail) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/queryProductDetail",
                productDetail, new BN_ProductDetailResponse(), false, HttpType.GET);
    }

    /**
     * 查询药品类别下的生产商
     */
    public static void fetchProFactoryByClass(HM_ProductFactoryList productFactoryList) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "drug/fetchProFactoryByClass",
                productFactoryList, new BN_ProductFactoryResponse(), false, HttpType.GET);
    }

    /**
     * 关键字查询商品列表:通过商品名称
     */
    public static void drugQueryProductByKeyword(HttpParamsModel httpParamsModel) {
        // This is the shortest doHttpTask form: only URL, parameters and response bean, with no
        // context, loading flag or HTTP method given.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(FinalData.baseUrl_new + "drug/queryProductByKeyword", httpParamsModel,
                new BN_DrugQueryProductByKeyword());
    }

    /**
     * 关键字查询商品列表:通过商品名称
     */
    public static void queryProductByKeyword(Context context, HM_SearchProduct httpModel, int type) {
        // The type argument becomes the ET_ProductSearch task id, which lets several search
        // screens share this endpoint and each pick out its own reply.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new
                + "drug/queryProductByKeyword", httpModel, false, false, new ET_ProductSearch(type, new BN_DrugQueryProductByKwIdBody()),
                null, null, null));
    }

    /***
     * 商品分类列表查询，带事件类型
     */
    public static void queryProductClass(Context context, HM_QueryProductClass productClass, boolean isShowLoading,
                                         String path, String eventType) {
        // eventType is passed into BN_DrugResponse so listeners can tell which caller a class-list
        // reply belongs to.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + path, productClass,
                new BN_DrugResponse(eventType), isShowLoading, HttpType.GET);
    }

}
