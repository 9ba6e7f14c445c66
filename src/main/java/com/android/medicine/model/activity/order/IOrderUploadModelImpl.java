/*
 * Uploads invoice images and submits their URLs for an order. uploadImg sends one local file as a
 * multipart request. Its callback parses the JSON reply and posts a BN_UploadImg carrying the
 * returned URL and the caller's index on the default EventBus. submitUploadOrder then sends the
 * order id with the joined URLs through API_UploadInvoice.
 */
package com.android.medicine.model.activity.order;

import android.text.TextUtils;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicine.api.home.API_UploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_OrderUploadInvoice;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

public class IOrderUploadModelImpl implements IOrderUploadContract.IOrderUploadModel {

    /**
     * 上传发票图片，成功后通过EventBus发送图片地址
     */
    @Override
    public void uploadImg(final int index, String result_url, String token) {
        HashMap<String, Object> fileParms = new HashMap<>();
        fileParms.put("token", token);
        // The upload type is the fixed string "6". The version is the app's version name, read
        // from the application context.
        fileParms.put("type", "6");
        fileParms.put("version", Utils_App.getVersionName(MApplication.getContext()));
        // result_url is treated as a local path and wrapped in a File for the "file" part.
        fileParms.put("file", new File(result_url));
        new MedicineFileUpLoadImpl().uploadFile(FinalData.baseUrl_new_upload_file, fileParms, new HttpProgressCallBack() {
            @Override
            public void onLoading(int progress) {
            }

            @Override
            public void onComplete(Exception e, String strResponse) {
                // The reply is parsed only when there is no exception and the body is non-empty. A
                // null exception with an empty reply does nothing.
                if (e == null && !TextUtils.isEmpty(strResponse)) {
                    // A successful response must be JSON with body.url. A different shape is
                    // logged or ignored, and no event is posted.
                    BN_ImgUpload bnImgUpload;
                    try {
                        bnImgUpload = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                    } catch (JsonParseException ex) {
                        ex.printStackTrace();
                        return;
                    }
                    if (bnImgUpload == null || bnImgUpload.getBody() == null) {
                        return;
                    }
                    String upLoadUrl = bnImgUpload.getBody().getUrl();
                    // The event is the only way the uploaded URL reaches the screen, because this
                    // method returns nothing.
                    EventBus.getDefault().post(new BN_UploadImg(upLoadUrl, index));
                } else if (e != null) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交上传发票url
     */
    @Override
    public void submitUploadOrder(String orderId, String sbImgsUrls) {
        // With an empty or null orderId, no request is sent and the caller gets no signal.
        // sbImgsUrls is not checked.
        if (!TextUtils.isEmpty(orderId)) {
            API_UploadInvoice.orderUploadInvoice(null, new HM_OrderUploadInvoice(orderId, sbImgsUrls));
        }
    }
}
