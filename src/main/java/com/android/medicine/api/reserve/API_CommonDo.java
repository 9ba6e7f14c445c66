/*
 * Gives GET and POST entry points that differ only in HttpType and both go through doTask. doTask
 * builds one HM_HttpTask from the base address plus the relative url, attaches the parameters and
 * the caller's event, and hands it to the shared HTTP task runner.
 */
package com.android.medicine.api.reserve;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * 预约挂号的请求：url 是相对服务地址的路径（如 appt/order/branch/detail），回复按 et 中的
 * body 类解析后以 et 发出。
 */
public class API_CommonDo {

    public static void doGetHttpForData(Context context, HttpParamsModel params, ET_Base et, String url) {
        doTask(context, HttpType.GET, params, et, url);
    }

    public static void doPostHttpForData(Context context, HttpParamsModel params, ET_Base et, String url) {
        doTask(context, HttpType.POST_KEY_VALUE, params, et, url);
    }

    private static void doTask(Context context, HttpType type, HttpParamsModel params, ET_Base et, String url) {
        // The base address here comes from FinalDataBase, and the relative url is appended to it
        // with no separator added.
        HM_HttpTask task = new HM_HttpTask(context, type, FinalDataBase.BASE_URL_NEW + url);
        task.httpParams = params;
        task.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }
}
