package com.android.medicine.bean.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryOrderDetailBody extends MedicineBaseModelBody {
}
