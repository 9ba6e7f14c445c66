/*
 * Event type that carries a task id and a response body. Its two task ids are drawn once per
 * process from random UUID hashes, and they tell the QR-code and reference-code requests apart.
 */
package com.android.medicine.bean.storecode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**门店二维码ET
 */

public class ET_StoreQRCode extends ET_Base {

    public static int storeQRCodeId=UUID.randomUUID().hashCode();
    public static int refCodeTask= UUID.randomUUID().hashCode();
    public ET_StoreQRCode(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
