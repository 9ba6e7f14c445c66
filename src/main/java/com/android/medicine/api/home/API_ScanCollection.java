/*
 * Sends offline collection requests for two payment channels, the WX endpoints and the Alipay
 * endpoints, all under FinalData.BASE_URL_NEW_H5. Every method takes the same three steps. It
 * builds an HM_HttpTask from context, HTTP method and URL, then sets the parameter model,
 * needSaveDB and the response event. Last, it hands the task to the HttpFactory singleton's task
 * interface. The fields must be filled before doTask, because the task is passed on at that point;
 * results come back only through the caller's ET_Base.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.scanCollection.HM_GetPayResult;
import com.android.medicine.bean.scanCollection.HM_GetZfbPayResult;
import com.android.medicine.bean.scanCollection.HM_ReversePay;
import com.android.medicine.bean.scanCollection.HM_ScanCollection;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/***
 * 单据扫码收款http
 */
public class API_ScanCollection {

    public static void scanCollection(Context context, HM_ScanCollection hmScanCollection, ET_Base etHttpResponse) {

        // The three-argument constructor takes only context, method and URL, so the parameter
        // model and response event are assigned on the following lines.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/pay/micropay");
        httpTaskParams.httpParams = hmScanCollection;
        // Every request in this class turns needSaveDB off explicitly instead of relying on the
        // constructor's default.
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void getWXPayResult(Context context,HM_GetPayResult hmGetPayResult,ET_Base etHttpResponse){
        // The WX result query is a GET, while the Alipay result query further down is sent as
        // POST_KEY_VALUE.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/pay/getOfflineWXPayResult");
        httpTaskParams.httpParams = hmGetPayResult;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

    }
    /***
     * WX 撤销支付
     * @param context
     * @param hmReversePay
     * @param etHttpResponse
     */
    public static void reversePay(Context context, HM_ReversePay hmReversePay,ET_Base etHttpResponse){
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/pay/reversepay");
        httpTaskParams.httpParams = hmReversePay;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /***
     * 支付宝收款
     * @param context
     * @param hmScanCollection
     * @param etHttpResponse
     */
    public static void scanCollectionByZfb(Context context,HM_ScanCollection hmScanCollection,ET_Base etHttpResponse){
        // Uses the same HM_ScanCollection model as scanCollection and only the endpoint differs,
        // so one filled model can be sent to either channel.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/pay/micropay2Alipay");
        httpTaskParams.httpParams = hmScanCollection;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


    /***
     * 支付宝查询支付结果
     * @param context
     * @param hmGetZfbPayResult
     * @param etHttpResponse
     */
    public static void  getZfbPayResult(Context context,HM_GetZfbPayResult hmGetZfbPayResult,ET_Base etHttpResponse){

        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/pay/queryPayStatus2Alipay");
        httpTaskParams.httpParams = hmGetZfbPayResult;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /***
     * 支付宝 撤销收款
     * @param context
     * @param hmGetZfbPayResult
     * @param etHttpResponse
     */
    public static void  reverseZfbPay(Context context,HM_GetZfbPayResult hmGetZfbPayResult,ET_Base etHttpResponse){
        // Cancellation reuses HM_GetZfbPayResult, the model of getZfbPayResult, so the fields that
        // identify a payment for the status query also identify it here.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/pay/cancelOrder2Alipay");
        httpTaskParams.httpParams = hmGetZfbPayResult;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
