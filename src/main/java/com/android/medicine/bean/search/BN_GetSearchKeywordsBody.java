/*
 * Body of the keyword suggestion reply. Its list holds entry types from the searchNR package, on
 * top of the base body fields.
 */
package com.android.medicine.bean.search;

import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 搜索联想关键字列表。
 */
public class BN_GetSearchKeywordsBody extends MedicineBaseModelBody {
    private List<BN_GetSearchKeywordsBodyData> list;

    public List<BN_GetSearchKeywordsBodyData> getList() {
        return list;
    }

    public void setList(List<BN_GetSearchKeywordsBodyData> list) {
        this.list = list;
    }
}
