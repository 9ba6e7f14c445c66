/*
 * Response model typed with the plain MedicineBaseModelBody; only an IFName constructor is
 * declared, so the class has no no-argument constructor.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 删除客户的返回结果
 */
public class BN_DeleteCustomerResponse extends MedicineBaseModel{

    MedicineBaseModelBody body;

    public BN_DeleteCustomerResponse(String IFName) {
        super(IFName);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
