/*
 * Wraps a BN_DrugBody as the body of a MedicineBaseModel response; body stays null until setBody
 * is called.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DrugResponse extends MedicineBaseModel {
    private BN_DrugBody body;

    public BN_DrugBody getBody() {
        return body;
    }

    public void setBody(BN_DrugBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "BN_ProductResponse [body=" + body + "]";
    }

    public BN_DrugResponse() {
    }

    /**
     * Hands eventType to the MedicineBaseModel constructor; body is still null afterwards.
     */
    public BN_DrugResponse(String eventType) {
        super(eventType);
    }
}
