/*
 * Sends a WeChat payment request built from a JSON prepay string, after checking that WeChat is
 * installed and that its API supports payment. The API handle is created and registered on each
 * pay call, and both availability checks read it, so they return false before the first pay. A
 * parse failure is logged and toasted on the UI thread; a missing app shows a dialog.
 * setPayResultListener keeps nothing, so no result is delivered through a PayResultListener.
 */
package com.android.medicine.pay.weixin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayStrategy;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeixinPay extends PayStrategy {

    private IWXAPI api;
    NiftyDialogBuilder dialog;

    @Override
    public void pay(final Activity mContext, String prepareOrderContent, String payId, String orderId) {
        api = WXAPIFactory.createWXAPI(mContext, mContext.getResources().getString(R.string.weixin_app_key)); // 微信开放平台AppId
        api.registerApp(mContext.getResources().getString(R.string.weixin_app_key)); // 微信开放平台AppId

        if (isPlatformInstalled()) {
            if (isPlatformAPISupport()) {
                try {
                    // Any of the seven keys read below being absent throws, which the catch
                    // handles, and no request is sent.
                    JSONObject json = new JSONObject(prepareOrderContent);
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("packagevalue");
                    req.sign = json.getString("sign");
                    // extData carries payId and orderId joined by the _#QZSP#_ separator, the same
                    // joiner AlipayPay uses.
                    req.extData = payId + "_#QZSP#_" + orderId;
                    api.sendReq(req);
                } catch (final Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                // 微信api版本过低，不支持微信支付
                Toast.makeText(mContext, mContext.getString(R.string.note_weixin_api_version_not_support), Toast.LENGTH_SHORT).show();
            }
        } else {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    showNoInstallWeixinWarning(mContext);
                }
            });
        }
    }

    private void showNoInstallWeixinWarning(Context mContext) {
        // The dialog is kept in a field so the button's listener can dismiss it.
        dialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle(mContext.getString(R.string.note_not_install_weixin), null, mContext.getString(R.string.str_ok), null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setPayResultListener(PayResultListener payResultListener) {
    }

    @Override
    public boolean isPlatformAPISupport() {
        // True only when the installed WeChat API level reaches the SDK's payment minimum.
        return api != null && api.getWXAppSupportAPI() >= com.tencent.mm.sdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public boolean isPlatformInstalled() {
        // False while no API handle exists.
        return api != null ? api.isWXAppInstalled() : false;
    }
}
