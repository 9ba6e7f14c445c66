/*
 * Defines the task ids for scan-collection events, and builds events that carry either a task id
 * with a response body or a task id alone.
 */
package com.android.medicine.bean.scanCollection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Description：扫码收款 活动
 */
public class ET_ScanCollection extends ET_Base {

    /**
     * Each id is the hash of a random UUID, taken once when the class loads, so the values change
     * on every run. Compare ids only against these constants, and never store them or hard-code
     * their numbers.
     */
    public static final int TASKID_PAY_RESULT = UUID.randomUUID().hashCode();//支付结果

    public static final int TASKID_GET_PAY_RESULT = UUID.randomUUID().hashCode();//获取支付结果

    public static final int TASKID_RESERVE_PAY = UUID.randomUUID().hashCode();//撤销

    public static final int TASKID_FINISH_SK = UUID.randomUUID().hashCode();//结束复位收款界面

    public static final int TASKID_ZFB_PAY_RESULT = UUID.randomUUID().hashCode();//支付宝支付结果

    public static final int TASKID_GET_ZFBPAY_RESULT = UUID.randomUUID().hashCode();//获取支付宝支付结果

    public static final int TASKID_RESERVE_ZFB_PAY = UUID.randomUUID().hashCode();//撤销ZFB

    public ET_ScanCollection(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    public ET_ScanCollection(int taskId) {
        this.taskId = taskId;
    }
}
