/*
 * Event that carries a delivery-setting response and a task id. Receivers match the task id
 * against four constants, one each for pickup, home delivery, express and cancel. Each constant is
 * a random UUID hash fixed at class load.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**配送方式信息
 *  */
public class ET_DeliveryInfo extends ET_Base {

    public ET_DeliveryInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
    public static int TASK_DELIVERY_ONSITE = UUID.randomUUID().hashCode();//门店自提
    public static int TASK_DELIVERY_HOME= UUID.randomUUID().hashCode();//上门配送
    public static int TASK_DELIVERY_EXPRESS = UUID.randomUUID().hashCode();//快递
    public static int TASK_DELIVERY_CANCEL=UUID.randomUUID().hashCode();//取消配送
}
