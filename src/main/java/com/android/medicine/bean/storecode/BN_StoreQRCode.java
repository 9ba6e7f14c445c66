/*
 * Response body with a store's symbol string and QR code image URL. Both are null until set and
 * are stored without checks.
 */
package com.android.medicine.bean.storecode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店二维码
 */
public class BN_StoreQRCode extends MedicineBaseModelBody {
    private String symbol;
    private String qrCodeImgUrl;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getQrCodeImgUrl() {
        return qrCodeImgUrl;
    }

    public void setQrCodeImgUrl(String qrCodeImgUrl) {
        this.qrCodeImgUrl = qrCodeImgUrl;
    }
}
