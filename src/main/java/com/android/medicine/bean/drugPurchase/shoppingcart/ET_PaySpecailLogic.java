/*
 * Special-logic event marking stages of payment, with task ids drawn at class load from random
 * UUID hashes. The two-argument constructor also carries a payId.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Description : 支付特殊逻辑
 */

public class ET_PaySpecailLogic extends ET_SpecialLogic {

    public final static int TASKID_H5_PAY_END = UUID.randomUUID().hashCode();
    public final static int TASKID_PAY_END = UUID.randomUUID().hashCode();
    public final static int TASKID_WEIXIN_PAY = UUID.randomUUID().hashCode();
    public final static int TASKID_WEIXIN_PAY_FAIL = UUID.randomUUID().hashCode();


    /**
     * Stays null when the one-argument constructor is used, so readers must handle a missing
     * payId.
     */
    private String payId;

    public ET_PaySpecailLogic(int taskId) {
        this.taskId = taskId;
    }

    public ET_PaySpecailLogic(int taskId, String payId) {
        this.taskId = taskId;
        this.payId = payId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
