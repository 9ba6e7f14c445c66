/*
 * Response body wrapping the list of saved group SMS templates; the list is null until setList is
 * called, so check it before iterating.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 会员营销首页组发短信已存模板列表
 */
public class BN_GroupSmsTemplateBody extends MedicineBaseModelBody {
    private List<BN_GroupSmsTemplateVO> list;

    public List<BN_GroupSmsTemplateVO> getList() {
        return list;
    }

    public void setList(List<BN_GroupSmsTemplateVO> list) {
        this.list = list;
    }

}
