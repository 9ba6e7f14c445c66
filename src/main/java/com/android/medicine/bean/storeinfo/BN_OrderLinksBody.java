/*
 * Response body with a list of link strings and a single mobile string. The list is stored and
 * returned by reference and stays null until setLinks is called.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 订单联系电话
 */
public class BN_OrderLinksBody extends MedicineBaseModelBody {
    private List<String> links;
    private String mobile;

    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
