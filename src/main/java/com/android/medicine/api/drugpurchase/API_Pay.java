/*
 * Asks the server for the result of an Alipay or WeChat payment. Both methods send the caller's
 * HM_AlipayInfoResult as the params of a GET on a path under FinalData.BASE_URL_NEW_H5. Each
 * builds its own ET_Pay response object around a new BN_AlipayResultBody.
 */
package com.android.medicine.api.drugpurchase;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_AlipayResultBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_Pay;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_AlipayInfoResult;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 支付成功后台返回状态相关接口
 *
 */

public class API_Pay {
    public static void getAliPayResult(Context context, HM_AlipayInfoResult httpParams, int taskid) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/pay/getAliPayResult");
        httpTaskParams.httpParams = httpParams;
        // A fresh ET_Pay and body are made on each call, so the caller supplies only taskid to
        // identify the response.
        httpTaskParams.etHttpResponse = new ET_Pay(taskid, new BN_AlipayResultBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void getWXPayResult(Context context, HM_AlipayInfoResult httpParams, int taskid) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/pay/getWXPayResult");
        httpTaskParams.httpParams = httpParams;
        // The WeChat path also uses BN_AlipayResultBody, so both results come back in the same
        // types and only taskid separates them.
        httpTaskParams.etHttpResponse = new ET_Pay(taskid, new BN_AlipayResultBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
