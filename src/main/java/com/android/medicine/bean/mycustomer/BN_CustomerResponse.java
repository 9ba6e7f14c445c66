/*
 * Response model holding a BN_CustomerBody; it also declares Serializable directly and fixes
 * serialVersionUID at 1.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

/**
 * @Description:我的客户列表返回的body
 */
public class BN_CustomerResponse extends MedicineBaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private BN_CustomerBody body;

    public BN_CustomerBody getBody() {
        return body;
    }

    public void setBody(BN_CustomerBody body) {
        this.body = body;
    }

    /**
     * Shows the body through its own toString, or null if it is unset.
     */
    @Override
    public String toString() {
        return "BN_CustomerResponse [body=" + body + "]";
    }

    public BN_CustomerResponse(String IFName) {
        super(IFName);
    }

    public BN_CustomerResponse() {
        super();
    }
}
