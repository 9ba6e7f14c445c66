/*
 * Body that maps section keys to lists of BN_CustomerData.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Description:我的客户列表返回的body
 */
public class BN_CustomerBody extends MedicineBaseModelBody {

    /**
     * key是拼音的首字母
     * value对应的是该首字母项下的所有用户信息*
     */
    private LinkedHashMap<String, List<BN_CustomerData>> data;

    /**
     * LinkedHashMap keeps insertion order, so iterating the map yields the sections in the order
     * they were added.
     */
    public LinkedHashMap<String, List<BN_CustomerData>> getData() {
        return data;
    }

    public void setData(LinkedHashMap<String, List<BN_CustomerData>> data) {
        this.data = data;
    }

}
