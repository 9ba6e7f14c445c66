/*
 * Event for product detail tasks: loading the detail, adding or removing a favorite, and syncing
 * the cart. It has only the constructor that takes a response body, so every instance is built
 * with a task id and a MedicineBaseModelBody.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Description :商品详情的事件
 */

public class ET_PurchaseDrugDetail  extends ET_Base{
    public static final int TASKID_GET_PURCHASEDRUG_DETAILE = UUID.randomUUID().hashCode();
    public static final int TASKID_PURCHASEDRUG_FAVORITE = UUID.randomUUID().hashCode();
    public static final int TASKID_PURCHASEDRUG_CANCELFAVORITE = UUID.randomUUID().hashCode();
    public static final int TASKID_SYNCSHOPPINGCARD = UUID.randomUUID().hashCode();


    public ET_PurchaseDrugDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
