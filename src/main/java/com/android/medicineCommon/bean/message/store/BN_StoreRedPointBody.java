package com.android.medicineCommon.bean.message.store;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店新订单的红点(h5/maicromall/order/getNewOrderCount)的回复；只用到 apiStatus。
 */
public class BN_StoreRedPointBody extends MedicineBaseModelBody {
}
