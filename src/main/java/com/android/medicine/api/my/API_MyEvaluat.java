/*
 * Issues the appraisal-list and branch-init GET requests. One call uses the doHttpTask path and
 * creates its own BN_AppraiseQueryAppraise for the reply. The other three build an HM_HttpTask
 * around an event object supplied by the caller and pass it to doTask. Nothing is returned, so
 * callers learn the outcome only through the bean or event attached to the request.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.my.myreceiveevaluate.BN_AppraiseQueryAppraise;
import com.android.medicine.bean.my.myreceiveevaluate.httpPara.HM_AppraiseQueryAppraise;
import com.android.medicine.bean.storeComment.ET_StoreComment;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_MyEvaluat {
    /**
     * No context is passed, and the response bean is created here rather than by the caller, so
     * every call gets the same response type.
     */
    public static void appraiseQueryAppraise(HM_AppraiseQueryAppraise paramsModel) {
        // 请求连接的参数
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "appraise/list", paramsModel, new BN_AppraiseQueryAppraise(), true, HttpType.GET);
    }

    //普通门店评价列表
    public static void queryNormalBranchAppraises(Context context, HttpParamsModel paramsModel, ET_StoreComment et) {

        // The two false flags and the three trailing nulls leave the task's other options unset;
        // the caller's ET_StoreComment is attached as the response event.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/appraise/normal", paramsModel, false, false, et, null, null, null);

        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    //微商城门店评价列表
    public static void queryMicroMallBranchAppraises(Context context, HttpParamsModel paramsModel, ET_StoreComment et) {

        // Same shape as the normal-branch query, differing only in the mmall path, so both replies
        // come back on ET_StoreComment and the caller must tell them apart itself.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/appraise/mmall", paramsModel, false, false, et, null, null, null);

        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    //init/byBranch
    public static void initByBranch(Context context, HttpParamsModel paramsModel, ET_Base et) {

        // Accepts any ET_Base, so the caller chooses which event type the init reply is tied to.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "init/byBranch", paramsModel, false, false, et, null, null, null);

        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }
}
