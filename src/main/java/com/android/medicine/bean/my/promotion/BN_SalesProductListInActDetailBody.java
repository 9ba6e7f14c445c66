/*
 * Response body for the products in a promotion's detail query, holding one list that the getter
 * returns as stored.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/** 
 * 描述：活动产品查询
 */

public class BN_SalesProductListInActDetailBody extends MedicineBaseModelBody {

    /**
     * Null until setList assigns it.
     */
    private List<BN_SalesProductListInActDetailBodyData> list;

    public List<BN_SalesProductListInActDetailBodyData> getList() {
        return list;
    }

    public void setList(List<BN_SalesProductListInActDetailBodyData> list) {
        this.list = list;
    }
}
