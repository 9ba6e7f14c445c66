/*
 * Carries one list of BN_ProductFactoryData, null until setList runs; unlike most body classes
 * here it extends no base class.
 */
package com.android.medicine.bean.search;

import java.util.List;

public class BN_ProductFactoryBody {
    private List<BN_ProductFactoryData> list;

    public List<BN_ProductFactoryData> getList() {
        return list;
    }

    public void setList(List<BN_ProductFactoryData> list) {
        this.list = list;
    }
}
