/*
 * Event for refreshing the cart list, built either with a task id and a position or with a task id
 * and a server response.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Description :刷新的事件
 */

public class ET_ShoppingCardList extends ET_Base {

    public static final int TASKID_SS = UUID.randomUUID().hashCode();
    public static final int TASKID_ZK = UUID.randomUUID().hashCode();

    /**
     * Set only by the (taskId, position) constructor and left at 0 by the response constructor, so
     * a value of 0 cannot tell the two cases apart.
     */
    public int position;

    public ET_ShoppingCardList(int taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public ET_ShoppingCardList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
