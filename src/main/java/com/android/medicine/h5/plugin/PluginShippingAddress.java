/*
 * Lets script pick or create a delivery address. execute opens the address list (request 201) or
 * the add-address page (request 202), both tagged pageFrom "H5", and keeps the script callback
 * open. When the page returns OK, onActivityResult sends the chosen address as JSON to the stored
 * callback id; on cancel it notifies script through the common plugin instead. The callbackId
 * field links the two calls, so a second execute before the result arrives redirects the answer to
 * the newer callback.
 */
package com.android.medicine.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.my.receieveAddress.FG_AddEditAddress;
import com.android.medicine.activity.my.receieveAddress.FG_ReceieveAddress;
import com.android.medicine.bean.my.receieveAddress.BN_AddressJson;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.utils.Utils_Json;
import com.android.uiUtils.AC_NoActionBar;

import org.json.JSONArray;

// 提交订单收货人
public class PluginShippingAddress extends Plugin {
    private String callbackId;
    PluginResult r = null;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        this.callbackId = callbackId;
        // Any other action opens nothing but still gets the open NO_RESULT reply.
        if (action.equals("getAddressInfo")) {
            forwardAddressList();
        } else if (action.equals("getNewAddress")) {
            forwardAddAddress();
        }
        r = new PluginResult(PluginResult.Status.NO_RESULT);
        r.setKeepCallback(true);
        return r;
    }

    public void forwardAddressList() {
        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "H5");
        Intent it = AC_NoActionBar.createAnotationIntent(ctx.getActivity(),
                FG_ReceieveAddress.class.getName(), bundle);
        ctx.startActivityForResult(this, it, 201);
    }

    public void forwardAddAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "H5");
        Intent it = AC_NoActionBar.createAnotationIntent(ctx.getActivity(),
                FG_AddEditAddress.class.getName(), bundle);
        ctx.startActivityForResult(this, it, 202);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 201:
            case 202:
                // 地址列表回传返回
                BN_AddressJson bn_addressJson = (BN_AddressJson) intent.getSerializableExtra("addr");
                // Both request codes expect a Serializable BN_AddressJson under "addr".
                // keepCallback stays true so later picks can answer the same callback.
                PluginResult result = new PluginResult(PluginResult.Status.OK, Utils_Json.tojson(bn_addressJson));
                result.setKeepCallback(true);
                success(result, callbackId);
                break;

            default:
                break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from either page sends code 7007 (H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS) to
            // script as text. This casts ctx to FG_WebviewPage, so the host must be one.
            PluginAndroid2JS pluginAndroid2JS = (PluginAndroid2JS) ((FG_WebviewPage) ctx).pluginManager
                    .getPlugin(PluginParams.PLUGIN_COMMON_NAME);
            pluginAndroid2JS.invokeJsFromAndroid(PluginParams.H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS + "");
        }
    }

}
