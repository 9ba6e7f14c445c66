/*
 * Wraps the points-mall endpoints: product list and detail, exchanging a product, listing and
 * reading exchange orders, and reading a personal points record. Each method builds an HM_HttpTask
 * with the three-argument constructor and sets the caller's parameter model. It then switches
 * needSaveDB off, attaches the caller's ET_Base and passes the task to the HttpFactory singleton's
 * task interface. Only the exchange call posts key-value data; the others are GET requests.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.scoreMall.hm.HM_ExchangeList;
import com.android.medicine.bean.scoreMall.hm.HM_MallOrderDetaile;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreMallProDetaile;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreMallProExchange;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreMallPros;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreRecord;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_ScoreMall {

    /***
     * 积分商城 商品列表
     * @param context
     * @param hmScoreMallPros
     * @param etHttpResponse
     */
    public static void queryMemberDetail(Context context, HM_ScoreMallPros hmScoreMallPros, ET_Base etHttpResponse){
        // Requests the mall product list at h5/emp/mall/queryProducts, with HM_ScoreMallPros as
        // its parameters.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/mall/queryProducts");
        httpTaskParams.httpParams = hmScoreMallPros;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
    /***
     * 积分商城商品详情
     * @param context
     * @param hmScoreMallProDetaile
     * @param etHttpResponse
     */
    public static void getProDetaile(Context context,HM_ScoreMallProDetaile hmScoreMallProDetaile,ET_Base etHttpResponse){
        // The detail request goes to getProductById, and only HM_ScoreMallProDetaile says which
        // product to fetch.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/mall/getProductById");
        httpTaskParams.httpParams = hmScoreMallProDetaile;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /***
     * 积分商城商品兑换
     * @param context
     * @param hmScoreMallProExchange
     * @param etHttpResponse
     */
    public static void exchangeMallPro(Context context,HM_ScoreMallProExchange hmScoreMallProExchange,ET_Base etHttpResponse){
        // This is the only call in this class sent as POST_KEY_VALUE. Calling it again sends
        // another exchange request, because nothing here checks for one already pending.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/emp/mall/order/exchange");
        httpTaskParams.httpParams = hmScoreMallProExchange;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /***
     * 订单兑换列表
     * @param context
     * @param hmExchangeList
     * @param etHttpResponse
     */
    public static void getExchangeList(Context context, HM_ExchangeList hmExchangeList, ET_Base etHttpResponse){
        // Sends HM_ExchangeList as-is to the byEmployee path. Nothing here adds or checks fields,
        // so any filtering comes from the model's contents.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/mall/order/byEmployee");
        httpTaskParams.httpParams = hmExchangeList;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /***
     * 兑换订单详情
     * @param context
     * @param hmMallOrderDetaile
     * @param etHttpResponse
     */
    public static void getMallOrderDetaile(Context context, HM_MallOrderDetaile hmMallOrderDetaile,ET_Base etHttpResponse){
        // Whatever identifies the order must be set in HM_MallOrderDetaile, because the byId URL
        // is built with no parameters of its own.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/emp/mall/order/byId");
        httpTaskParams.httpParams = hmMallOrderDetaile;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /***
     * 个人积分记录
     * @param context
     * @param hmScoreRecord
     * @param etHttpResponse
     */
    public static void getScoreRecord(Context context,HM_ScoreRecord hmScoreRecord,ET_Base etHttpResponse){
        // Reads from the h5/branch/score prefix rather than the h5/emp/mall prefix the other
        // methods use, so it follows a different server route.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/branch/score/emp/list");
        httpTaskParams.httpParams = hmScoreRecord;
        httpTaskParams.needSaveDB = false;
        httpTaskParams.etHttpResponse = etHttpResponse;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
