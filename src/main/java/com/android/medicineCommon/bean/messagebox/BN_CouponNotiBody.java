/*
 * Payload holding CouponNoti objects from the db package directly, so parsed rows already have
 * that package's entity type; the list is null until set.
 */
package com.android.medicineCommon.bean.messagebox;

import com.android.medicineCommon.db.coupon_noti.CouponNoti;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CouponNotiBody extends MedicineBaseModelBody {

    private List<CouponNoti> messages;

    public List<CouponNoti> getMessages() {
        return messages;
    }

    public void setMessages(List<CouponNoti> messages) {
        this.messages = messages;
    }
}
