/*
 * Event for payment tasks, carrying a task id and optionally the server response. Each TASKID
 * constant is the hash of a fresh random UUID taken at class load, so the ids change between runs
 * and only serve to match events within one run.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Description : 支付的事件
 */

public class ET_Pay extends ET_Base {
    public static final int TASKID_PAY_INFO_RESULT = UUID.randomUUID().hashCode();
    public static final int TASKID_GENERATE_ALIPAY_INFO = UUID.randomUUID().hashCode();

    public static final int TASKID_WEIXIN_PAY_INFO_RESULT = UUID.randomUUID().hashCode();
    public static final int TASKID_GENERATE_WEIXIN_INFO = UUID.randomUUID().hashCode();
    public static final int TASKID_SEARCH_WXPAY_RESULT = UUID.randomUUID().hashCode();



    public static final int TASKID_UNKNOW_PAGE_PAY_INFO_RESULT = UUID.randomUUID().hashCode();
    public static final int TASKID_UNKNOW_PAGE_WEIXIN_PAY_INFO_RESULT = UUID.randomUUID().hashCode();


    /**
     * Static, so one orderId is shared by every ET_Pay and outlives any single event; whichever
     * code sets it last decides the value all readers see.
     */
    public static String orderId;


    public ET_Pay(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    public ET_Pay(int taskId) {
        this.taskId = taskId;
    }

}
