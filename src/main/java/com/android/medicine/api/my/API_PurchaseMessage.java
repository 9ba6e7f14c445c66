/*
 * Reads and saves a branch's invoice settings through doTask. Both methods start from the
 * three-argument HM_HttpTask constructor and then set httpParams and etHttpResponse by hand. Those
 * fields must be set before doTask receives the task.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.my.purchasemessage.BN_InvoiceBody;
import com.android.medicine.bean.my.purchasemessage.ET_PurchaseMessage;
import com.android.medicine.bean.my.purchasemessage.HM_PurchaseMessage;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_PurchaseMessage {

    /**
     * 获取发票信息
     */
    public static void queryInvoice(Context context, HM_Token httpmodle) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/queryInvoice");
        httpTaskParams.httpParams = httpmodle;
        // TASKID_QUERYINVOICE, together with a BN_InvoiceBody, separates this reply from the save
        // reply, which also arrives as ET_PurchaseMessage.
        httpTaskParams.etHttpResponse = new ET_PurchaseMessage(ET_PurchaseMessage.TASKID_QUERYINVOICE, new BN_InvoiceBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 发票修改/确认
     */
    public static void setInvoice(Context context, HM_PurchaseMessage httpmodle) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/mbr/branch/setInvoice");
        httpTaskParams.httpParams = httpmodle;
        // The save reply is typed only as MedicineBaseModelBody, so TASKID_SAVEINVOICE is what
        // separates it. The request is still sent as a GET.
        httpTaskParams.etHttpResponse = new ET_PurchaseMessage(ET_PurchaseMessage.TASKID_SAVEINVOICE, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
