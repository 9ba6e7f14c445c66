package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.bean.quanzi.HM_PostShare;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * Builds HM_HttpTask objects field by field rather than calling doHttpTask directly.
 */
public class API_Circle {

    public static void myInfo(Context context,  HM_MyInfo model) {
        // Uses BASE_URL_NEW; other files also use baseUrl_new, a different constant.
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/myInfo");
        hmHttpTask.httpParams = model;
        // The task id inside the event is what lets listeners tell this response apart from other
        // ET_UserInfo events.
        hmHttpTask.etHttpResponse = new ET_UserInfo(ET_UserInfo.TASKID_USERINFO, new BN_MyInfoBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }

    public static void postShare(Context context, HM_PostShare model){
        HM_HttpTask hmHttpTask = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/postShare");
        hmHttpTask.httpParams = model;
        // The share response is parsed only as the base body, so no post data comes back through
        // this event.
        hmHttpTask.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_SHARE_POSTS, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(hmHttpTask);
    }


}
