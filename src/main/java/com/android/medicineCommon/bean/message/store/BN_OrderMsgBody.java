/*
 * Same shape as BN_NoticeBody, a messages list of BN_MessageNew, held in its own type for order
 * message replies.
 */
package com.android.medicineCommon.bean.message.store;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店未读的订单消息(message/order/queryStore)。
 */
public class BN_OrderMsgBody extends MedicineBaseModelBody {

    private List<BN_MessageNew> messages;

    public List<BN_MessageNew> getMessages() {
        return messages;
    }

    public void setMessages(List<BN_MessageNew> messages) {
        this.messages = messages;
    }
}
