/*
 * Sends order and invoice requests to the server. Each static method joins a base URL constant
 * from FinalData to a fixed path, wraps it with the caller's parameter model in a request, and
 * hands that request to an interface taken from the HttpFactory singleton. The methods return
 * nothing and share no state, so they can be called in any order. The only result handle passed on
 * is the event or bean given to the request. Four methods build their own ET_UploadInvoice from a
 * task id and a new, empty body bean, queryPresentLog uses the event the caller supplies, and
 * getOrderListByType takes a separate route that carries an event tag.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.httpParamModels.HM_ExchangeGoods;
import com.android.medicine.bean.httpParamModels.HM_OrderUploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_QueryOrderDetail;
import com.android.medicine.bean.httpParamModels.HM_UploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_UploadInvoiceList;
import com.android.medicine.bean.uploadInvoice.BN_ExchangeGoodsBody;
import com.android.medicine.bean.uploadInvoice.BN_QueryOrderDetailBody;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceBody;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceList;
import com.android.medicine.bean.uploadInvoice.ET_UploadInvoice;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_UploadInvoice {
    // 查询赠送记录
    public static void queryPresentLog(Context context, HttpParamsModel httpParamsModel, ET_Base etResponse) {
        // The caller's event is passed straight through. The URL is BASE_URL_NEW plus a path that
        // starts with a slash, while the other methods use baseUrl_new with paths that have no
        // leading slash.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "/coupon/queryPresentLog", httpParamsModel, false, false, etResponse, null, null, null));
    }

    // 换购商品列表
    public static void getExchangeGood(Context context, HM_ExchangeGoods httpParamsModel) {
        // A new body bean is made on every call. The getExchangeGoodsId constant is what marks
        // this result apart from the other ET_UploadInvoice results in this class.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "mall/order/byBranch", httpParamsModel, false, false, new ET_UploadInvoice(ET_UploadInvoice.getExchangeGoodsId, new BN_ExchangeGoodsBody()), null, null, null));
    }

    // 查询订单列表
    public static void getOrderListByType(HM_UploadInvoiceList httpParamsModel, String eventTag) {
        // This goes through getHttpInfc().doHttpTask instead of building an HM_HttpTask, and
        // passes null where the other methods pass a Context. No task id is involved here; the
        // caller's eventTag goes into the BN_UploadInvoiceList bean and is the only label this
        // request carries.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "order/base/orderList", httpParamsModel, new BN_UploadInvoiceList(eventTag), true, HttpType.GET);
    }

    // 查询订单详情
    public static void getOrderDetail(Context context, HM_QueryOrderDetail httpParamsModel) {
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "order/base/orderDetail", httpParamsModel, false, false, new ET_UploadInvoice(ET_UploadInvoice.queryOrderDetailId, new BN_QueryOrderDetailBody()), null, null, null));
    }

    //上传发票
    public static void uploadInvoice(Context context, HM_UploadInvoice httpParamsModel) {
        // POST_KEY_VALUE, unlike the GET queries above.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "order/base/uploadReceipt", httpParamsModel, false, false, new ET_UploadInvoice(ET_UploadInvoice.uploadInvoiceTaskId, new BN_UploadInvoiceBody()), null, null, null));
    }


    public static void orderUploadInvoice(Context context, HM_OrderUploadInvoice httpParamsModel) {
        // Uses the same BN_UploadInvoiceBody type as uploadInvoice, but a different task id and
        // the BASE_URL_NEW_H5 base. The id is the only thing that tells the two results apart.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/uploadInvoice", httpParamsModel, false, false, new ET_UploadInvoice(ET_UploadInvoice.orderUploadInvoiceTaskId, new BN_UploadInvoiceBody()), null, null, null));
    }

}
