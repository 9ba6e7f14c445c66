/*
 * Response body for an activity that pairs a list of BN_ActGift entries with the suitableProducts
 * they apply to, plus period, tag and title strings. The two lists are independent fields: no
 * index or id ties a gift to a product, and either may be null if never set.
 */
package com.android.medicine.bean.storeactivity;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ActDetailRepdBody extends MedicineBaseModelBody {

    private String begin;
    private String end;
    private List<BN_ActGift> list;
    private String saleTag;
    /**
     * Reuses BN_ActDetailGood, the same element type as the lists in BN_ActDetailBody.
     */
    private List<BN_ActDetailGood> suitableProducts;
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

    public List<BN_ActGift> getList() {
        return list;
    }

    public void setList(List<BN_ActGift> list) {
        this.list = list;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public List<BN_ActDetailGood> getSuitableProducts() {
        return suitableProducts;
    }

    public void setSuitableProducts(List<BN_ActDetailGood> suitableProducts) {
        this.suitableProducts = suitableProducts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
