/*
 * Request parameters linking an order id to an invoice URL, sent with the session token.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

//上传订单的电子发票
public class HM_UploadInvoice extends HttpParamsModel {
    public String orderId;
    public String url;
    public String token;

    public HM_UploadInvoice(String orderId, String url, String token) {
        this.orderId = orderId;
        this.url = url;
        this.token = token;
    }

}
