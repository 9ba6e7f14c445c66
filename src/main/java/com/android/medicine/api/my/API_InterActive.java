/*
 * Issues consultation and report requests. The counts and consultation lists go through doHttpTask
 * with a bean built from the caller's eventName. queryShareOrder instead builds an HM_HttpTask
 * against the separate FinalData.domian_h5 base. Reads use GET and the two consultation state
 * changes use PUT; every doHttpTask call here passes null as context and true as the flag.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.consultation.BN_IgnoreResult;
import com.android.medicine.bean.httpParamModels.HM_QueryInteractiveCountByDate;
import com.android.medicine.bean.my.interactiveCount.BN_InteractiveCount;
import com.android.medicine.bean.statistics.BN_EmployeeStatisBody;
import com.android.medicine.bean.statistics.ET_EmployeeStatis;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.message.BN_MsgClosed;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswer;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 咨询接口
 */
public class API_InterActive {

    public static void queryInteractiveCountByRecent(HttpParamsModel paramsModel,String eventName){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"rpt/mim/byRecent", paramsModel, new BN_InteractiveCount(eventName),true, HttpType.GET);
    }

    public static void queryInteractiveCountByDate(HttpParamsModel paramsModel,String eventName){
        // byRecent and byRange share BN_InteractiveCount; only the path and the caller's
        // parameters differ.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"rpt/mim/byRange", paramsModel, new BN_InteractiveCount(eventName),true, HttpType.GET);
    }

    public static void queryMsgWaitToAnswer(HttpParamsModel paramsModel,boolean needCreat,String eventName){
        // consult/racing and consult/consulting both build a BN_MsgWaitAnswer, so the eventName
        // given is the only difference between their response objects.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null,FinalData.baseUrl_new+"consult/racing", paramsModel, new BN_MsgWaitAnswer(eventName),true, HttpType.GET);
    }


    public static void queryMsgAnswering(HttpParamsModel paramsModel, boolean needCreat, String eventName) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "consult/consulting", paramsModel, new BN_MsgWaitAnswer(eventName), true, HttpType.GET);
    }

    public static void queryMsgClosed(HttpParamsModel paramsModel, boolean needCreat, String eventName) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "consult/closed", paramsModel, new BN_MsgClosed(eventName), true, HttpType.GET);
    }

    public static void ignoreConsultation(HttpParamsModel paramsModel, boolean needCreat, String eventName) {
        // A PUT that changes consultation state. It shares BN_IgnoreResult with
        // NoticeServerPreAnswer, so again eventName is what distinguishes the two replies.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "consult/ignore", paramsModel, new BN_IgnoreResult(eventName), true, HttpType.PUT);
    }

    public static void NoticeServerPreAnswer(HttpParamsModel paramsModel, boolean needCreat, String eventName) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "consult/reply/first", paramsModel, new BN_IgnoreResult(eventName), true, HttpType.PUT);
    }

    /**
     * 我的报表接口，出单数等信息
     */
    public static void queryShareOrder(Context context,HM_QueryInteractiveCountByDate paramsModel){
        // The path starts with a slash, unlike the others in these files, which are appended
        // directly to their base constant. The reply is tagged TASKID_EMPLOYEESTATISTIC with a
        // BN_EmployeeStatisBody.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context,HttpType.GET,FinalData.domian_h5+"/h5/bmmall/queryShareOrder", paramsModel,false,false,new ET_EmployeeStatis(ET_EmployeeStatis.TASKID_EMPLOYEESTATISTIC,new BN_EmployeeStatisBody()),null,null,null));
    }
}
