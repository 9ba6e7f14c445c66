/*
 * Empty response body subclass that gives this response its own type.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CertifiUpdateBody extends MedicineBaseModelBody {

    public BN_CertifiUpdateBody(){}
}
