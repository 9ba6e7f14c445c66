/*
 * Sends rebate list and activity requests. Every method builds a new HM_HttpTask with the
 * ten-argument constructor and passes the same two false flags and three nulls. It uses
 * BASE_URL_NEW_H5 plus a fixed path and the caller's ET_WeiShangAct, then dispatches through the
 * HttpFactory task interface. Nothing is stored between calls. All the methods use GET except
 * updateAct, which uses POST_KEY_VALUE.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_WeiShangAct {

    /**
     * 现金明细
     */
    public static void cashList(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        // The response event is typed ET_WeiShangAct here, not the wider ET_Base used by the
        // wallet requests.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/act/rebate/cashList", httpParamsModel, false, false, etResponse, null, null, null));
    }

    /**
     * 求维保明细
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void scoreList(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {

        // Same as cashList except for the final path segment under h5/act/rebate.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/act/rebate/scoreList", httpParamsModel, false, false, etResponse, null, null, null));
    }

    ///////////////微商///////////////////
    /**
     * 查询活动以及数量
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void getWeiShangAct(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        // The first method that uses the h5/bmmall group, which the rest of the class shares.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryMMallActivity", httpParamsModel, false, false, etResponse, null, null, null));
    }


    //////////活动/////////
    /**
     * 活动促销---查询
     */
    public static void getWeiShangActPromotin(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryActivityPromotin", httpParamsModel, false, false, etResponse, null, null, null));
    }

    /**
     * 抢购通知---查询
     */
    public static void getWeiShangActRushQwb(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        // Goes to rushDetail, a different endpoint from the queryActivityRush that
        // getWeiShangActRush below uses.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/rushDetail", httpParamsModel, false, false, etResponse, null, null, null));
    }

    /**
     * 秒杀通知---查询
     */
    public static void getWeiShangActRush(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        // The queryActivity* methods differ from each other only in the path suffix.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryActivityRush", httpParamsModel, false, false, etResponse, null, null, null));
    }

    /**
     * 组合套装通知---查询
     */
    public static void getWeiShangActCombo(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryActivityCombo", httpParamsModel, false, false, etResponse, null, null, null));
    }

    /**
     * 打赏通知 ---查询
     */
    public static void getWeiShangActRepd(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/queryActivityRepd", httpParamsModel, false, false, etResponse, null, null, null));
    }

    /***
     * 活动促销，活动抢购，打赏通知，组合通知，秒杀通知---更新
     *
     * @param context
     * @param httpParamsModel
     * @param etResponse
     */
    public static void updateAct(Context context, HttpParamsModel httpParamsModel, ET_WeiShangAct etResponse) {
        // One URL serves every activity kind this class queries, so the URL alone does not say
        // which kind to update; whatever tells them apart must travel in httpParamsModel. It is
        // the only write in this class.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/bmmall/updateActivity", httpParamsModel, false, false, etResponse, null, null, null));
    }
}
