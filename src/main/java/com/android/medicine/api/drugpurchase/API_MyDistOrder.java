/*
 * Sends the order requests of the drug purchase module to the queryDistOrderDetail,
 * queryDistRefundOrderDetail, autoBuyMedicine, queryDistOrderByEmpId, operateOrderByEmp and
 * queryDistRefundOrder paths. Each method builds an HM_HttpTask for a GET on a path under
 * FinalData.BASE_URL_NEW_H5. It attaches the caller's HttpParamsModel and ET_DistOrder to the task
 * and passes it to the task interface of the HttpFactory singleton. The methods are static and
 * share no state.
 */
package com.android.medicine.api.drugpurchase;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.ET_DistOrder;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 我的订单
 *
 */

public class API_MyDistOrder {
    /**
     * 订单详情
     *
     * @param context
     * @param params
     * @param et
     */
    public static void queryUserOrderDetail(Context context, HttpParamsModel params, ET_DistOrder et) {
        // The three-argument constructor takes only the context, the method and the URL, so params
        // and the response object are set through public fields before doTask is called.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/order/queryDistOrderDetail");
        httpTaskParams.httpParams = params;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 退货明细
     *
     * @param context
     * @param params
     * @param et
     */
    public static void queryDistRefundOrderDetail(Context context, HttpParamsModel params, ET_DistOrder et) {
        // Same steps as queryUserOrderDetail; only the queryDistRefundOrderDetail path differs.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/dist/order/queryDistRefundOrderDetail");
        httpTaskParams.httpParams = params;
        httpTaskParams.etHttpResponse = et;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * Unlike the two methods above, this uses the ten-argument constructor and passes params and
     * et directly. getOrdersByPage, orderOperator and getRefundOrdersByPage pass the same two
     * false flags and three trailing nulls.
     */
    public static void buyAgin(Context context, HttpParamsModel httpModel, ET_DistOrder et) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/dist/order/autoBuyMedicine", httpModel, false, false, et, null, null, null));
    }

    public static void getOrdersByPage(Context context, HttpParamsModel model, ET_DistOrder et) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/dist/order/queryDistOrderByEmpId", model, false, false, et, null, null, null));
    }

    /**
     * This is sent as a GET, like every request in this class, so any operation input must travel
     * in model.
     */
    public static void orderOperator(Context context, HttpParamsModel model, ET_DistOrder et) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/dist/order/operateOrderByEmp", model, false, false, et, null, null, null));
    }

    /**
     * Refund-list counterpart of getOrdersByPage, with the same constructor arguments apart from
     * the path.
     */
    public static void getRefundOrdersByPage(Context context, HttpParamsModel model, ET_DistOrder et) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET,
                FinalData.BASE_URL_NEW_H5 + "h5/dist/order/queryDistRefundOrder", model, false, false, et, null, null, null));
    }
}
