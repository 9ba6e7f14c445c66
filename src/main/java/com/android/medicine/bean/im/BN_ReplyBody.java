/*
 * Response body carrying a list of BN_ReplyContent entries. The list stays null until setReplys
 * assigns it, so callers must allow for a missing list.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 获取推荐的常用语
 */

public class BN_ReplyBody extends MedicineBaseModelBody {

    private List<BN_ReplyContent> replys;

    public List<BN_ReplyContent> getReplys() {
        return replys;
    }

    public void setReplys(List<BN_ReplyContent> replys) {
        this.replys = replys;
    }
}
