/*
 * Sends the mall management requests, all under FinalData.BASE_URL_NEW_H5. These cover pinning and
 * sorting products and packages, sorting and merging categories, recommending, releasing,
 * searching, listing and updating goods. The methods come in two shapes. The first eight build an
 * HM_HttpTask with the three-argument constructor and then assign httpParams and etHttpResponse.
 * The rest pass everything to the ten-argument constructor: two false flags, an ET_ShoppingGood
 * event and three nulls. Every method hands the task to the HttpFactory singleton's task interface
 * and returns at once, and replies arrive through the event object.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 商城http
 */
public class API_ShoppingGood {

    /**
     * Here eventType is an ET_Base object, not a string, and any ET_Base subclass is accepted. The
     * first eight methods never assign needSaveDB, so it keeps the three-argument constructor's
     * default.
     */
    public static void promotionProductTop(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/promotionProductTop");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void commProductTop(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/commProductTop");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /**
     * Sent as GET with the model as query data, unlike the pin and sort calls around it, which
     * post key-value data.
     */
    public static void uniqueGroupProCode(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/uniqueGroupProCode");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * The sort requests for promoted products, common products and discount packages each post to
     * their own path and differ only in URL.
     */
    public static void promotionProductSort(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/promotionProductSort");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void commProductSort(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/commProductSort");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void discountPackageSort(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/discountPackageSort");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * Uses the h5/mmall prefix rather than h5/bmmall. queryDiscountPackage,
     * queryProductByclassifyID and queryClassify are the three calls in this class that use it.
     */
    public static void queryDiscountPackage(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryDiscountPackage");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void queryProductByclassifyID(Context context,HttpParamsModel paramsModel,ET_Base eventType){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryProductByclassifyID");
        httpTaskParams.httpParams = paramsModel;
        httpTaskParams.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 商城商品分类排序
     */
    public static void branchCategorySort(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // From here on the request is built inline with the ten-argument constructor. The two
        // false values and three nulls are the same in every such call, and the event type is
        // narrowed to ET_ShoppingGood.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/branchCategorySort", httpModel, false, false, event, null, null, null));
    }

    /**
     * 商城商品归类
     */
    public static void mergeProductCategories(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // Merging posts key-value data to mergeProductCategories, and only the caller's model
        // names the categories involved.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/mergeProductCategories", httpModel, false, false, event, null, null, null));
    }

    /**
     * 查询分类下商品数量
     */
    public static void queryProductCountOfCategories(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // Sent as GET to productCountOfCategories; the endpoint path leaves out the "query" prefix
        // that the method name carries.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/productCountOfCategories", httpModel, false, false, event, null, null, null));
    }

    /**
     * 取消推荐商品
     */
    public static void cancelRecommendProduct(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // cancelRecommendProduct and recommendProduct post a model of the same type to paired
        // paths, so the caller chooses the direction by which method it calls.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/cancelRecommendProduct", httpModel, false, false, event, null, null, null));
    }


    /**
     * 推荐商品
     */
    public static void recommendProduct(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/recommendProduct", httpModel, false, false, event, null, null, null));
    }

    /**
     * 发布货号不匹配商品
     */
    public static void releaseNoMatchGoods(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // The three release calls post to separate paths: releaseNoMatchGoods, releaseGroupGoods
        // and releaseGoods. The last two share a doc line but not an endpoint.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/releaseNoMatchGoods", httpModel, false, false, event, null, null, null));
    }

    /**
     * 发布商品
     */
    public static void releaseGroupGoods(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/releaseGroupGoods", httpModel, false, false, event, null, null, null));
    }

    /**
     * 发布商品
     */
    public static void releaseGoods(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/releaseGoods", httpModel, false, false, event, null, null, null));
    }

    /**
     * 查询分类
     */
    public static void queryClassify(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // queryClassify reads from h5/mmall/queryClassify, while getClasses below reads the plural
        // queryClassifys under h5/bmmall, so the two are separate endpoints.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mmall/queryClassify", httpModel, false, false, event, null, null, null));
    }

    /**
     * 千网商品列表
     */
    public static void queryQwProduct(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // Lists products from h5/bmmall/queryProduct; searchProduct next uses its own
        // searchProduct path, so search terms belong in that call's model.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryProduct", httpModel, false, false, event, null, null, null));
    }

    /**
     * 搜索我的商品
     */
    public static void searchProduct(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/searchProduct", httpModel, false, false, event, null, null, null));
    }

    /**
     * 获取商品类目列表
     */
    public static void getClasses(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryClassifys", httpModel, false, false, event, null, null, null));
    }

    /**
     * 获取商品标签列表
     */
    public static void querySignCodes(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // Tag codes are read from querySignCodes as a GET, with the caller's model as parameters.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/querySignCodes", httpModel, false, false, event, null, null, null));
    }

    /**
     * 门店支持的商品分类列表
     */
    public static void queryBranchProductCategories(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // The categories a store supports come from branchProductCategories, a separate endpoint
        // from the general category list of getClasses.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/branchProductCategories", httpModel, false, false, event, null, null, null));
    }

    /**
     * 直营商品列表
     */
    public static void getShoppingGoods(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // The listing goes to queryClassifyProduct. The method adds nothing to the model, so the
        // caller must already have set any category or paging fields.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryClassifyProduct", httpModel, false, false, event, null, null, null));
    }

    /**
     * 商品详情
     */
    public static void getShoppingGoodsDetail(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // The detail comes from queryProductDetail, and only the caller's model names the product.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryProductDetail", httpModel, false, false, event, null, null, null));
    }

    /**
     * 上架下架商品
     */
    public static void updateStatus(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // Status and stock updates both post key-value data and return before the server replies,
        // so the ET_ShoppingGood event is the only place to learn whether the change took effect.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/updateStatus", httpModel, false, false, event, null, null, null));
    }

    /**
     * 更新商品库存
     */
    public static void updateStock(Context context, HttpParamsModel httpModel, ET_ShoppingGood event) {
        // Stock changes go to updateStock. As with every method in this class, the caller gets no
        // return value and must wait for the event.
        HttpFactory.getInstance().getHttpTaskInfc()
                .doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/updateStock", httpModel, false, false, event, null, null, null));
    }
}
