/*
 * Response body carrying one boolean flag, data, which stays false until setData is called.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店是否开通嵌入支付
 */
public class BN_StoreEmbPayBody extends MedicineBaseModelBody {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
