/*
 * Stores coupon notification messages from the server for the signed-in user and republishes the
 * stored list. The singleton registers itself on EventBus when it is built. httpGetAll sends a GET
 * to message/coupon/query with a BN_CouponNoti tagged "getAll", and BN_CouponNoti events arrive in
 * onEventMainThread. A successful response that has messages is saved on a background task, and
 * then the whole stored list for the passport is read back and posted as a BN_CouponNotiBody.
 */
package com.android.medicineCommon.message;

import android.content.Context;

import com.android.application.MApplication;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultPharmacistNoti;
import com.android.medicineCommon.bean.messagebox.BN_CouponNoti;
import com.android.medicineCommon.bean.messagebox.BN_CouponNotiBody;
import com.android.medicineCommon.db.coupon_noti.CouponNoti;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.MedicineLogicInfc;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MessageCouponNotiHandler {
    private Context context;
    private static MessageCouponNotiHandler instance;
    private String passportId;
    private String httpBaseUrl = null;

    private MessageCouponNotiHandler(Context context) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        this.context = context;

        int versionId = context.getResources().getIdentifier(
                "new_app_api_server_url", "string",
                MApplication.getContext().getPackageName());
        // The name was looked up first; the address itself comes from FinalDataBase (setting qz.server).
        httpBaseUrl = FinalDataBase.baseUrl_new;
    }

    /**
     * Double-checked creation: only the first caller's context is kept.
     */
    public static MessageCouponNotiHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageCouponNotiHandler.class) {
                if (instance == null) {
                    instance = new MessageCouponNotiHandler(context);
                }
            }
        }
        return instance;
    }

    public void onEventMainThread(final BN_CouponNoti response) {
        // Read again on each event, so saving and querying use the currently signed-in passport.
        passportId = context.getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("S_USER_PASSPORTID", "");
        // Continues only when the result is OK and apiStatus is 0; a failed response, or a null or
        // empty message list, posts nothing, so listeners keep their earlier data.
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK && response.getBody().getApiStatus() == 0) {
            final BN_CouponNotiBody body = response.getBody();
            final List<CouponNoti> consults = body.getMessages();
            if (consults != null && consults.size() > 0) {
                HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                    @Override
                    public void run() {
                        CouponNotiManager.getInstance().saveAllPharmacistNoti(
                                context, consults, passportId);
                        // The body is refilled from the database rather than posting the received
                        // batch, so listeners get every stored coupon message for the passport,
                        // not only the new ones.
                        body.setMessages(CouponNotiManager
                                .getInstance()
                                .queryConsultPharmacistsByPassprot(
                                        context, passportId));
                        EventBus.getDefault().post(
                                body);
                    }
                });
            }
        }
    }

    public void httpGetAll(HM_ConsultPharmacistNoti httpModel) {
        HttpFactory
                .getInstance()
                .getHttpInfc()
                .doHttpTask(
                        null,
                        httpBaseUrl + "message/coupon/query",
                        httpModel,
                        new BN_CouponNoti("getAll"), false,
                        MedicineLogicInfc.HttpType.GET);
    }
}
