/*
 * Sends the training exam and exercise requests to paths under h5/train on BASE_URL_NEW_H5. Each
 * method builds an HM_HttpTask, sets the caller's parameter model and the caller's ET_Base as the
 * response carrier, and dispatches it through HttpFactory's task interface. No ET_ type or body
 * bean is created inside these methods; the caller supplies both and so decides which task id the
 * reply carries. The two submit methods send POST_KEY_VALUE requests, and the detail, history,
 * rank and list methods use GET.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Exam {
    // 考试提交
    public static void examSubmit(Context context, HttpParamsModel hm_examSubmit, ET_Base et_base){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/train/examSubmit");
        // The task holds a reference to the caller's model rather than a copy made here, so every
        // value must already be set on it before this call.
        httpTaskInfo.httpParams = hm_examSubmit;
        // The caller's ET_Base object is attached as it is. If one instance is reused across
        // several calls, those calls' replies share that same object.
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 练习提交
    public static void exerSubmit(Context context, HttpParamsModel hm_exerSubmit, ET_Base et_base){
        // The exercise submit has the same shape as the exam submit above, differing only in its
        // path.
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/train/exerSubmit");
        httpTaskInfo.httpParams = hm_exerSubmit;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 考试详情
    public static void examDetails(Context context, HttpParamsModel hm_examDetails, ET_Base et_base){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/train/examDetails");
        httpTaskInfo.httpParams = hm_examDetails;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 练习详情
    public static void exerDetails(Context context, HttpParamsModel hm_exerDetails, ET_Base et_base){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/train/exerDetails");
        httpTaskInfo.httpParams = hm_exerDetails;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 练习历史
    public static void exerHistory(Context context, HttpParamsModel hm_exerHistory, ET_Base et_base){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/train/exerHistory");
        httpTaskInfo.httpParams = hm_exerHistory;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 考试排名
    public static void examRank(Context context, HttpParamsModel hm_examRank, ET_Base et_base){
        // The rank, history and list calls are GET requests that differ only in their path. A
        // receiver knows which reply it got only through the ET_Base the caller supplied.
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/train/examRank");
        httpTaskInfo.httpParams = hm_examRank;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 考试列表
    public static void examList(Context context, HttpParamsModel hm_examList, ET_Base et_base){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/train/examList");
        httpTaskInfo.httpParams = hm_examList;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
    // 练习列表
    public static void exerList(Context context, HttpParamsModel hm_exerList, ET_Base et_base){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/train/exerList");
        httpTaskInfo.httpParams = hm_exerList;
        httpTaskInfo.etHttpResponse = et_base;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }
}
