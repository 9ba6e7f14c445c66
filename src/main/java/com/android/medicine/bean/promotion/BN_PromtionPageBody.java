/*
 * Response body holding the BN_PromtionPage entries in actList; apart from inherited members, its
 * only members are that field and its getter and setter.
 */
package com.android.medicine.bean.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * BN_PromtionPageBody   bean类
 * 营销首页
 * <br/>
 *
 */
public class BN_PromtionPageBody extends MedicineBaseModelBody {

    private List<BN_PromtionPage> actList;

    public List<BN_PromtionPage> getActList() {
        return actList;
    }

    public void setActList(List<BN_PromtionPage> actList) {
        this.actList = actList;
    }
}
