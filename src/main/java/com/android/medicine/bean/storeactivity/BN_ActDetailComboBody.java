/*
 * Response body for a combo activity. It holds period strings, a title, a sale tag, one overall
 * price string and the list of BN_ActDetailCombo items. The overall price sits beside the items'
 * prices and is not derived from them; no code here sums or checks them.
 */
package com.android.medicine.bean.storeactivity;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ActDetailComboBody extends MedicineBaseModelBody {

    private String begin;
    private String end;
    private List<BN_ActDetailCombo> list;
    private String price;
    private String saleTag;
    private String title;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<BN_ActDetailCombo> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, so later edits to that list appear through getList.
     */
    public void setList(List<BN_ActDetailCombo> list) {
        this.list = list;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
