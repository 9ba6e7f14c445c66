/*
 * Wraps a create-order reply. The event type goes to the MedicineBaseModel constructor, and the
 * body is kept as the general MedicineBaseModelBody type, so callers that need a specific body
 * type must cast it.
 */
package com.android.medicine.bean.scan;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_CreateOrderResponse extends MedicineBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private MedicineBaseModelBody body;

    @Override
    public String toString() {
        return "BN_CreateOrderResponse [body=" + body + "]";
    }

    public BN_CreateOrderResponse(String eventType) {
        super(eventType);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }

}
