/*
 * Body of a product list reply: the base body fields plus a list of products, null until it is
 * set.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 商品列表
 */
public class BN_ProductBody extends MedicineBaseModelBody {
    private List<BN_ProductData> list;

    public List<BN_ProductData> getList() {
        return list;
    }

    public void setList(List<BN_ProductData> list) {
        this.list = list;
    }
}
