/*
 * Adds a single BN_PicUploadUrl, held in body, to the fields inherited from MedicineBaseModelBody;
 * body is null until setBody is called.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PicUploadBody extends MedicineBaseModelBody {

    private BN_PicUploadUrl body;

    public BN_PicUploadUrl getBody() {
        return body;
    }

    public void setBody(BN_PicUploadUrl body) {
        this.body = body;
    }
}
