/*
 * Sends the branch notice requests. Each static method builds an HM_HttpTask from a path under
 * h5/notice/branch on BASE_URL_NEW_H5, attaches the caller's params and a response event, and
 * passes the task to the HttpFactory task interface. The event class marks the notice kind:
 * ET_BranchNotice for the summary and for clearing, ET_OrderMsg for order, delivery and refund
 * lists, and ET_NoNotice and ET_ScoreNotice for their own lists. clearNotice is the only write,
 * sent as PUT; all the others are GET.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.message.BN_BranchNoticeBody;
import com.android.medicine.bean.message.ET_NoNotice;
import com.android.medicine.bean.message.ET_ScoreNotice;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 *分店消息
 */
public class API_Message {

    /**
     * 获取消息数量
     * @param context
     * @param httpParamsModel
     */
    public static void getAllNotice(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/index");
        task.httpParams = httpParamsModel;
        // Only the summary uses BN_BranchNoticeBody. Every other request in this class pairs its
        // event with BN_NoticeBody.
        task.etHttpResponse = new ET_BranchNotice(ET_BranchNotice.TASKID_GET_NOTICEALL,new BN_BranchNoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * 获取所有订单消息
     * @param context
     * @param httpParamsModel
     */
    public static void getOrderMsg(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/queryOrderNotices");
        task.httpParams = httpParamsModel;
        // ET_OrderMsg is shared by three queries, which are told apart only by
        // TASKID_GET_ORDERALL, TASKID_GET_DISTORDERALL and TASKID_GET_DISTREFUND_ORDERALL.
        task.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_GET_ORDERALL,new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 获取订单不回执的消息
     * @param context
     * @param httpParamsModel
     */
    public static void getNoNotice(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/queryNoNotices");
        task.httpParams = httpParamsModel;
        task.etHttpResponse = new ET_NoNotice(ET_NoNotice.TASKID_GET_NOTICEALL,new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * 获取设备学习计划得分数据
     * @param context
     * @param httpParamsModel
     */
    public static void getScoreNotice(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/queryScoreNotices");
        task.httpParams = httpParamsModel;
        // ET_NoNotice, ET_ScoreNotice and ET_BranchNotice each define a constant named
        // TASKID_GET_NOTICEALL. The event class, not the shared constant name, separates these
        // lists.
        task.etHttpResponse = new ET_ScoreNotice(ET_ScoreNotice.TASKID_GET_NOTICEALL,new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * 已阅读
     * @param context
     * @param httpParamsModel
     */
    public static  void  clearNotice(Context context, HttpParamsModel httpParamsModel,  int TASKID){
        HM_HttpTask task = new HM_HttpTask(context, HttpType.PUT,  FinalDataBase.BASE_URL_NEW_H5+"h5/notice/branch/clear");
        task.httpParams = httpParamsModel;
        // The task id comes from the caller and is not checked here. The clear event therefore
        // carries whatever id the caller's handler listens for, with a BN_NoticeBody.
        task.etHttpResponse = new ET_BranchNotice(TASKID,new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


    /**
     * 发货消息
     * @param context
     * @param httpParamsModel
     */
    public static void queryDistOrderDelivery(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/queryDistOrderDelivery");
        task.httpParams = httpParamsModel;
        task.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_GET_DISTORDERALL,new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * 退货消息
     * @param context
     * @param httpParamsModel
     */
    public static void queryDistOrderRefund(Context context, HttpParamsModel httpParamsModel) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/queryDistOrderRefund");
        task.httpParams = httpParamsModel;
        task.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_GET_DISTREFUND_ORDERALL,new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }


}
