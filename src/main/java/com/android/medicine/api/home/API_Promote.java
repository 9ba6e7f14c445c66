/*
 * Wraps five member and commission endpoints under FinalData.BASE_URL_NEW_H5 plus h5/mbr/branch/.
 * Every method follows the same steps: build an HM_HttpTask from context, method and URL, assign
 * the caller's parameters and ET_Base event, then dispatch it through HttpFactory's task
 * interface. The caller supplies the event, so how replies are routed is up to the caller.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/***
 * 提成相关http接口调用
 *
 *
 */
public class API_Promote {

    /**
     * 关联用户
     */
    public static void affiliated(Context context, HttpParamsModel httpModel, ET_Base eventType) {
        // Only affiliated writes, and it uses POST_KEY_VALUE; the four queries below use GET.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/affiliated");
        task.httpParams = httpModel;
        task.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }

    /**
     * 非会员传入手机号查询用户信息
     */
    public static void queryClientList(Context context, HttpParamsModel httpModel, ET_Base eventType) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryClientList");
        task.httpParams = httpModel;
        task.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }

    /*会员信息查询*/
    public static void queryGroupClient(Context context, HttpParamsModel httpModel, ET_Base eventType) {
        // The event is assigned as passed, so a caller reusing one ET_Base for several of these
        // queries receives every reply on that same object.
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryGroupClient");
        task.httpParams = httpModel;
        task.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }

    /*提成信息查询*/
    public static void queryPromotionInfo(Context context, HttpParamsModel httpModel, ET_Base eventType) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryPromotionInfo");
        task.httpParams = httpModel;
        task.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }

    /*员工所获提成明细*/
    public static void queryOrderByEmpId(Context context, HttpParamsModel httpModel, ET_Base eventType) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryOrderByEmpId");
        task.httpParams = httpModel;
        task.etHttpResponse = eventType;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);

    }
}
