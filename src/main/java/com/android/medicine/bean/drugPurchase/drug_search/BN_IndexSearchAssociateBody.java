/*
 * Response body of the search suggestion request, with one BN_IndexSearchAssociateBodyList per
 * suggestion in list, or null when none is sent.
 */
package com.android.medicine.bean.drugPurchase.drug_search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Description : 自动索引的适配
 */

public class BN_IndexSearchAssociateBody extends MedicineBaseModelBody{
    private List<BN_IndexSearchAssociateBodyList> list;

    public List<BN_IndexSearchAssociateBodyList> getList() {
        return list;
    }

    public void setList(List<BN_IndexSearchAssociateBodyList> list) {
        this.list = list;
    }
}
