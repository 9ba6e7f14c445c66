/*
 * Payload of a notice reply: a list of BN_MessageNew rows under the field name messages, null
 * until set.
 */
package com.android.medicineCommon.bean.message.store;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_NoticeBody extends MedicineBaseModelBody {

    private List<BN_MessageNew> messages;

    public List<BN_MessageNew> getMessages() {
        return messages;
    }

    public void setMessages(List<BN_MessageNew> messages) {
        this.messages = messages;
    }
}
