/*
 * Requests medication-reminder and order-message data, building URLs from FinalDataBase in the
 * common module instead of the app's FinalData. Each method builds an HM_HttpTask from the
 * caller's Context and parameters, attaches an ET_MeditionRemind with its own task id and a new
 * body bean, and dispatches the task through HttpFactory's task interface. All four replies use
 * ET_MeditionRemind, so the task id is the only field that separates them.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.message.BN_MeditionProListBody;
import com.android.medicine.bean.message.BN_MeditionRemind_For_MemberBody;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_MeditionRemind;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

public class API_MeditionRemid {
    /**
     * 门店用药信息提醒
     */
    public static void getMeditionRemindMsg(Context context, HttpParamsModel hm_notice) {
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/notice/branch/queryGMMeditionRemind");
        httpTaskInfo.httpParams = hm_notice;
        httpTaskInfo.etHttpResponse = new ET_MeditionRemind(ET_MeditionRemind.TASKID_GET_ALL_MEDITIONREMIND, new BN_NoticeBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    /**
     * 阅读订单信息
     */
    public static void readOrderMsg(Context context, HttpParamsModel hm_read) {
        // Reading an order message is the one key-value POST in this class, and its URL is the
        // only one on BASE_URL_NEW rather than BASE_URL_NEW_H5.
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalDataBase.BASE_URL_NEW + "message/order/read");
        httpTaskInfo.httpParams = hm_read;
        // The reply body is the generic MedicineBaseModelBody rather than a message-specific bean.
        httpTaskInfo.etHttpResponse = new ET_MeditionRemind(ET_MeditionRemind.TASKID_READ_ORDER, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    /**
     * 服用提醒提词库
     * @param context
     * @param httpParamsModel
     */
    public static void getMeditionRemindList(Context context,HttpParamsModel httpParamsModel){
        // The word-library and member variants differ only in path, task id and body:
        // medicationRemindNotice is paired with BN_MeditionProListBody, and medicationRemind is
        // paired with BN_MeditionRemind_For_MemberBody.
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context,HttpType.GET,FinalDataBase.BASE_URL_NEW_H5+"h5/customer/medicationRemindNotice");
        httpTaskInfo.httpParams=httpParamsModel;
        httpTaskInfo.etHttpResponse=new ET_MeditionRemind(ET_MeditionRemind.TASKID_GET_MEDITIONREMIND_LIST,new BN_MeditionProListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

    /**
     * 服用提醒提词-会员
     * @param context
     * @param httpParamsModel
     */
    public static void getMeditionRemindsForMember(Context context,HttpParamsModel httpParamsModel){
        HM_HttpTask httpTaskInfo = new HM_HttpTask(context,HttpType.GET,FinalDataBase.BASE_URL_NEW_H5+"h5/customer/medicationRemind");
        httpTaskInfo.httpParams=httpParamsModel;
        // TASKID_GET_MEDITIONREMIND_LIST_FORMEMBER is distinct from the word-library id above,
        // which lets a receiver route the two lists separately even though both share
        // ET_MeditionRemind.
        httpTaskInfo.etHttpResponse=new ET_MeditionRemind(ET_MeditionRemind.TASKID_GET_MEDITIONREMIND_LIST_FORMEMBER,new BN_MeditionRemind_For_MemberBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskInfo);
    }

}
