/*
 * GET wrappers for the health-scheme endpoints under FinalData.BASE_URL_NEW: the recommended class
 * catalog, recommended knowledge, and products by class. Each forwards the caller's context,
 * params and isShowDialog unchanged. Each also builds a new result bean from the caller's tag.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.activity.home.found.scheme.HM_PreferentialDrugList;
import com.android.medicine.activity.home.found.scheme.HM_PreparedSimilarDrugList;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalog;
import com.android.medicine.bean.healthScheme.BN_PreparedKnowledge;
import com.android.medicine.bean.healthScheme.BN_PreparedSimilarDrugList;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_HealthScheme {
    /**
     * 健康方案 - 跳转到方案内容的方案主题分类所有
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryHealthSchemeCatalog(Context context, boolean isShowDialog, HM_HealthSchemeCatalog httpParamModel, String tag) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryRecommendClass", httpParamModel, new BN_HealthSchemeCatalog(tag), isShowDialog, HttpType.GET);
    }

    /**
     * 健康方案 - 药品清单上部分类目录接口
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryPreparedDrugCatalog(Context context, boolean isShowDialog, HM_HealthSchemeCatalog httpParamModel, String tag) {
        // Has no endpoint of its own. It calls queryHealthSchemeCatalog, so both catalog uses hit
        // drug/queryRecommendClass and get a BN_HealthSchemeCatalog with the given tag.
        queryHealthSchemeCatalog(context, isShowDialog, httpParamModel, tag);
    }


    /**
     * 健康方案 - 跳转到方案内容详情接口
     * @param context
     * @param httpParamModel
     * @param tag
     */
    public static void queryPreparedKnowledge(Context context, boolean isShowDialog, HM_PreparedSimilarDrugList httpParamModel, String tag) {
        // The params type here is HM_PreparedSimilarDrugList, while the similar-list call below
        // takes HM_PreferentialDrugList. Check which model a caller builds before calling either.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryRecommendKnowledge", httpParamModel, new BN_PreparedKnowledge(tag), isShowDialog, HttpType.GET);

    }


    /**
     * 健康方案 - 优惠相似列表接口
     *
     * @param context
     * @param httpParamModel
     */
    public static void queryPreparedSimilarDrugList(Context context, boolean isShowDialog, HM_PreferentialDrugList httpParamModel, String tag) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryRecommendProductByClass", httpParamModel, new BN_PreparedSimilarDrugList(tag), isShowDialog, HttpType.GET);

    }

}
