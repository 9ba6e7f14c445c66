/*
 * Posts user feedback and asks for the newest app version, both through doHttpTask with no context
 * and a fresh response bean for each call.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.feedback.BN_SubmitFeedback;
import com.android.medicine.bean.my.feedback.httpPara.HM_SubmitFeedback;
import com.android.medicine.bean.version.BN_SystemGetLastVersion;
import com.android.medicine.bean.version.httpParams.HM_Versions;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * Feedback goes out as POST_KEY_VALUE. The version check is a GET whose bean holds the caller's
 * taskId, so the reply can be matched to the request that asked for it.
 */
public class API_Setting {

    //system/submitFeedback
    public static void submitFeedback(HM_SubmitFeedback paramsModel) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "system/submitFeedback", paramsModel, new BN_SubmitFeedback(), true, HttpType.POST_KEY_VALUE);

    }

    /**
     * systemGetLastVersionTask
     *
     * @param paramsModel
     * @param taskId
     */
    public static void systemGetLastVersion(HM_Versions paramsModel, String taskId) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "system/getLastVersion", paramsModel, new BN_SystemGetLastVersion(taskId), true, HttpType.GET);
    }
}
