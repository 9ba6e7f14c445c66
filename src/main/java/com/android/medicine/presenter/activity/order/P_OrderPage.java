/*
 * Holds ET_Refresh, an event that carries the task id of the list refresh it asks for; its
 * constructor sets the inherited taskId field directly.
 */
package com.android.medicine.presenter.activity.order;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

/**
 * 订单列表的presenter：订单状态改变后通知订单列表刷新
 */
public class P_OrderPage {

    /**
     * 刷新订单列表事件，taskId为列表页的刷新任务号
     */
    public static class ET_Refresh extends ET_SpecialLogic {

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }
}
