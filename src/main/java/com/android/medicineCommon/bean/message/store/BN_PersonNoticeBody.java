/*
 * Payload listing BN_MessageNew rows like BN_NoticeBody, but under the field name notices rather
 * than messages.
 */
package com.android.medicineCommon.bean.message.store;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PersonNoticeBody extends MedicineBaseModelBody {

    private List<BN_MessageNew> notices;

    public List<BN_MessageNew> getNotices() {
        return notices;
    }

    public void setNotices(List<BN_MessageNew> notices) {
        this.notices = notices;
    }
}
