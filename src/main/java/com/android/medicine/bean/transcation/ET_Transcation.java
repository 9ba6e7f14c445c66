/*
 * Event type for transaction and refund flows. Each event carries a task id from the static
 * constants, which are random UUID hashes fixed at class load, so compare them only with those
 * fields. The three constructors cover a server reply, a refund action tied to one order, and a
 * bare signal such as a refresh.
 */
package com.android.medicine.bean.transcation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Transcation extends ET_Base {

    //获取交易列表回调标识ID
    public static int TASKID_GET_TRANSCATIONS = UUID.randomUUID().hashCode();

    //获取退款列表回调标识ID
    public static int TASKID_GET_REFUNDORDERS = UUID.randomUUID().hashCode();

    //查询退款权限回调标识ID
    public static int TASKID_QUERY_REFUNDPERMISSION = UUID.randomUUID().hashCode();

    //发起退款回调标识Id
    public static int TASKID_SUBMITREFUND = UUID.randomUUID().hashCode();

    //准备取消退款回调标识Id
    public static int TASKID_TOCANCELREFUND = UUID.randomUUID().hashCode();

    //取消退款回调标识Id
    public static int TASKID_CANCELREFUND = UUID.randomUUID().hashCode();

    //准备确认退款回调标识Id
    public static int TASKID_TOCONFIRMREFUND = UUID.randomUUID().hashCode();

    //确认退款回调标识ID
    public static int TASKID_CONFIRMREFUND = UUID.randomUUID().hashCode();

    //确认退款码回调标识Id
    public static int TASKID_CONFIRMREFUNDCODE = UUID.randomUUID().hashCode();

    //刷新
    public static int TASKID_REFERSH = UUID.randomUUID().hashCode();

    //验证成功
    public static int TASKID_VERIFYCODE = UUID.randomUUID().hashCode();


    //查询交易汇总
    public static int TASKID_GETTRANSCATIONTOTAL = UUID.randomUUID().hashCode();

    /**
     * Set only by the two-argument constructor and null otherwise.
     */
    public String refundOrderId;

    public ET_Transcation(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Sets taskId directly and relies on the no-arg superclass constructor, so no response body is
     * passed in.
     */
    public ET_Transcation(int taskId, String refundOrderId) {
        this.taskId = taskId;
        this.refundOrderId = refundOrderId;
    }

    /**
     * Bare signal form, carrying only the task id.
     */
    public ET_Transcation(int taskId){
        this.taskId = taskId;
    }

}
