/*
 * Holds a drug search response body with two independent lists of BN_DrugData, named data and
 * list; each stays null until its own setter runs.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugBody extends MedicineBaseModelBody {
    private List<BN_DrugData> data;
    private List<BN_DrugData> list;

    public List<BN_DrugData> getData() {
        return data;
    }

    public void setData(List<BN_DrugData> data) {
        this.data = data;
    }

    public List<BN_DrugData> getList() {
        return list;
    }

    public void setList(List<BN_DrugData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Only the data list goes into the text; list is left out.
        return "BN_ProductBody [data=" + data + "]";
    }
}
