/*
 * Base-body subclass with three independent strings, payInfo, outTradeNo and mwebUrl, each stored
 * and returned as given.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_Generate_PayinfoBody extends MedicineBaseModelBody {

    /**
     * Opaque to this class: never parsed or split here, only passed through.
     */
    private String payInfo;
    private String outTradeNo;
    private String mwebUrl;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }
}
