/*
 * Body shared by both product-search replies: the base body fields plus the list of found
 * products. The list stays null until it is set.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 按关键字搜到的商品列表
 */
public class BN_DrugQueryProductByKwIdBody extends MedicineBaseModelBody {
    private List<BN_DrugQueryProductByKwIdBodyData> list;

    public List<BN_DrugQueryProductByKwIdBodyData> getList() {
        return list;
    }

    public void setList(List<BN_DrugQueryProductByKwIdBodyData> list) {
        this.list = list;
    }
}
