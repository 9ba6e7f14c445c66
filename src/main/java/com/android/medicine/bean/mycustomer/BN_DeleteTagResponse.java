/*
 * Response model typed with the plain MedicineBaseModelBody; only an IFName constructor is
 * declared, so the class has no no-argument constructor.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 删除用户标签关系
 */
public class BN_DeleteTagResponse extends MedicineBaseModel{

    MedicineBaseModelBody body;

    public BN_DeleteTagResponse(String IFName) {
        super(IFName);
    }

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
