/*
 * Sends the drug and product search requests through two dispatch styles. The keyword and
 * disease-product queries call HttpFactory's doHttpTask with a null Context and a result bean. The
 * sale check and store-product lookups build an HM_HttpTask with the caller's Context and an ET_
 * wrapper. Keyword queries use baseUrl_new, the disease product list uses BASE_URL_NEW, and the
 * sale and store endpoints use BASE_URL_NEW_H5. No state is kept between calls, and each request
 * creates its own bean.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.consultation.BN_ProductSaleCheck;
import com.android.medicine.bean.consultation.ET_ProductSaleCheck;
import com.android.medicine.bean.consultation.httpparams.HM_ProductSaleCheckV430;
import com.android.medicine.bean.search.BN_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwId;
import com.android.medicine.bean.search.BN_GetSearchKeywords;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.bean.search.BN_SpmQuerySpmByKwId;
import com.android.medicine.bean.search.BN_StoreProductBody;
import com.android.medicine.bean.search.ET_StoreProductSearch;
import com.android.medicine.bean.search.HM_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.search.HM_DrugQueryProductByKwId;
import com.android.medicine.bean.search.HM_GetSearchKeywords;
import com.android.medicine.bean.search.HM_SpmQuerySpmByKwId;
import com.android.medicine.bean.search.HM_StoreProduct;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Drug {
    /**
     * 查询疾病对应的产品列表
     */
    public static void queryDiseaseProductList(HttpParamsModel paramsModel,String eventType){
        BN_ProductResponse productResponse=new BN_ProductResponse();
        // The event type is set through a setter here, while queryDiseaseFormulaProductList passes
        // it to the constructor. Both produce a BN_ProductResponse tagged with the caller's value.
        productResponse.setEventType(eventType);
        // This is the only doHttpTask call in the class with the loading flag set to false; each
        // of the others passes true.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW+ "drug/queryDiseaseProductList", paramsModel,
                productResponse,false,HttpType.GET);
    }
    /**
     * 获取搜索关键词
     */
    public static void getSearchKeywords(HM_GetSearchKeywords paramsModel){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+ "drug/getSearchKeywords", paramsModel,
                new BN_GetSearchKeywords(),true,HttpType.GET);
    }
    /**
     * 搜索 根据关键词 查询产品
     */
    public static void queryProductByKwId(HM_DrugQueryProductByKwId paramsModel){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+ "drug/queryProductByKwId", paramsModel,
                new BN_DrugQueryProductByKwId(),true,HttpType.GET);
    }
    /**
     * 搜索 根据关键词 查询疾病
     */
    public static void queryDiseaseByKwId(HM_DiseaseQueryDiseaseByKwId paramsModel){
        // The keyword lookups for disease and SPM sit outside the drug/ path, at disease/byKwId
        // and spm/byKwId, but they take keyword-id parameters just like queryProductByKwId.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+ "disease/byKwId", paramsModel,
                new BN_DiseaseQueryDiseaseByKwId(),true,HttpType.GET);
    }
    /**
     * 搜索 根据关键词 查询SPM
     */
    public static void querySpmByKwId(HM_SpmQuerySpmByKwId paramsModel){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+ "spm/byKwId", paramsModel,
                new BN_SpmQuerySpmByKwId(),true,HttpType.GET);
    }

    // 根据商品查询是否在售
    public static void checkProductIsSaleV430(HM_ProductSaleCheckV430 hm_productSaleCheckV430, Context context){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/mmall/isSaleByGroupProId");
        httpTaskInfo.httpParams = hm_productSaleCheckV430;
        // The sale check always uses the fixed task id TASKID_PRODUCTSALECHECK_V430 with a new
        // BN_ProductSaleCheck, whatever the calling screen is.
        httpTaskInfo.etHttpResponse = new ET_ProductSaleCheck(ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430, new BN_ProductSaleCheck());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    public static void queryDiseaseFormulaProductList(HttpParamsModel paramsModel, String eventType) {
        // Unlike queryDiseaseProductList, this request passes true for the loading flag, even
        // though it also takes an event type and a BN_ProductResponse.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+ "drug/queryDiseaseFormulaProductList", paramsModel,
                new BN_ProductResponse(eventType),true,HttpType.GET);
    }

    public static void queryStoreProductByKwName(Context context, HM_StoreProduct hm_storeProduct,int eventType){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/mmall/byName");
        httpTaskInfo.httpParams = hm_storeProduct;
        // The caller's int becomes the ET_StoreProductSearch task id. The name and barcode lookups
        // share BN_StoreProductBody, so the only way a receiver can tell their results apart is by
        // the id each caller passes.
        httpTaskInfo.etHttpResponse = new ET_StoreProductSearch(eventType, new BN_StoreProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    public static void queryStoreProductByBarcode(Context context, HM_StoreProduct hm_storeProduct,int eventType){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/mmall/byBarcode");
        httpTaskInfo.httpParams = hm_storeProduct;
        httpTaskInfo.etHttpResponse = new ET_StoreProductSearch(eventType, new BN_StoreProductBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
}
