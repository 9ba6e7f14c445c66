/*
 * Sends the marketing-activity requests: two list queries, a single fetch, a delete and a
 * save-or-update. Each method builds its URL from FinalData.baseUrl_new, creates a fresh response
 * bean and calls doHttpTask with no context. Every call here passes false for the flag that the
 * info, setting and customer requests set to true.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.marketing.BN_MarketingActivities;
import com.android.medicine.bean.my.marketing.BN_MarketingDelete;
import com.android.medicine.bean.my.marketing.BN_MarketingGetActivity;
import com.android.medicine.bean.my.marketing.BN_MarketingSaveOrUpdate;
import com.android.medicine.bean.my.marketing.HM_MarketingActivities;
import com.android.medicine.bean.my.marketing.HM_MarketingDelete;
import com.android.medicine.bean.my.marketing.HM_MarketingGetActivity;
import com.android.medicine.bean.my.marketing.HM_MarketingSaveOrUpdate;
import com.android.medicine.bean.my.marketing.HM_MyMarketingActivities;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 我的营销—— 后台数据接口
 */
public class API_MyMarketing {

    public static void apiActivityActivities(HM_MarketingActivities paramsModel) {
        // Both list methods use BN_MarketingActivities, so replies from either endpoint come back
        // in the same bean type; only the path and the parameter model differ.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "activity/queryMultiActivity", paramsModel, new BN_MarketingActivities(), false, HttpType.GET);
    }

    public static void getMarketingActivities(HM_MyMarketingActivities paramsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "activity/activities", paramsModel, new BN_MarketingActivities(), false, HttpType.GET);
    }

    /**
     * Deletion goes out as a PUT to activity/delete, not as a DELETE, and HM_MarketingDelete
     * identifies the activity.
     */
    public static void apiActivityDelete(HM_MarketingDelete paramsModel) {
        // 请求连接的参数    action=activity/delete
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "activity/delete", paramsModel, new BN_MarketingDelete(), false, HttpType.PUT);
    }

    public static void apiActivityGetActivity(HM_MarketingGetActivity paramsModel) {
        // 请求连接的参数    action=activity/getActivity
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "activity/getActivity", paramsModel, new BN_MarketingGetActivity(), false, HttpType.GET);
    }

    /**
     * One POST endpoint handles both create and update, so which one happens depends on what
     * HM_MarketingSaveOrUpdate carries.
     */
    public static void apiActivitySaveOrUpdate(HM_MarketingSaveOrUpdate paramsModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "activity/saveOrUpdate", paramsModel, new BN_MarketingSaveOrUpdate(), false, HttpType.POST_KEY_VALUE);
    }
}
