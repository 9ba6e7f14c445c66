/*
 * Sends two GET requests to coupon endpoints under FinalDataBase.BASE_URL_NEW_H5. Each method
 * builds an HM_HttpTask from the URL, the caller's parameters and the caller's response event,
 * then passes it to the shared task interface from HttpFactory.
 */
package com.android.medicine.api.market;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

public class API_Market {
    public static void getSendCoupons(Context context, HttpParamsModel params, ET_Base event) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/coupon/queryAllByBranch");
        task.httpParams = params;
        task.etHttpResponse = event;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

    /**
     * The event stored in etHttpResponse is the caller's own ET_Base, so this method fixes no task
     * id or response body; getSendCoupons works the same way.
     */
    public static void getCouponQrcode(Context context,HttpParamsModel params,ET_Base event) {
        HM_HttpTask task = new HM_HttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW_H5 + "h5/coupon/getCouponQrcode");
        task.httpParams = params;
        task.etHttpResponse = event;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
    }

}
