/*
 * Builds and sends the two credit-ranking GET requests. Each method wraps the caller's parameter
 * model in an HM_HttpTask, attaches an ET_CreditRanking holding a task id and a new body bean, and
 * hands the task to the task interface from HttpFactory. Both replies use the same
 * ET_CreditRanking type, so the task id constant is the only thing that separates a list reply
 * from a detail reply.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.creditRanking.BN_CreditRankingBody;
import com.android.medicine.bean.creditRanking.BN_CreditRankingDetailBody;
import com.android.medicine.bean.creditRanking.ET_CreditRanking;
import com.android.medicine.bean.creditRanking.HM_CreditRanking;
import com.android.medicine.bean.creditRanking.HM_CreditRankingDetail;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_CreditRanking {

    public static void getCreditRankingList(Context context, HM_CreditRanking hm_creditRanking){
        // The path segment starts with a slash and is appended to domian_h5, the same base the
        // detail request below uses.
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/branch/score/rank");
        httpTaskInfo.httpParams = hm_creditRanking;
        httpTaskInfo.etHttpResponse = new ET_CreditRanking(ET_CreditRanking.TASKID_GET_CREDIT_RANKING, new BN_CreditRankingBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    public static void getCreditRankingDetail(Context context, HM_CreditRankingDetail hm_creditRankingDetail){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/branch/score/emp/rank");
        httpTaskInfo.httpParams = hm_creditRankingDetail;
        httpTaskInfo.etHttpResponse = new ET_CreditRanking(ET_CreditRanking.TASKID_GET_CREDIT_RANKING_DETAIL, new BN_CreditRankingDetailBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
}
