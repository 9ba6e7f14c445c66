/*
 * Response body for a rush-sale activity, holding period, title and tag strings plus the rushPros
 * list of BN_ActRushDetailGood items. The list is held by reference and is null, not empty, until
 * setRushPros runs, so readers should check for null before iterating.
 */
package com.android.medicine.bean.storeactivity;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ActRushDetailBody extends MedicineBaseModelBody {

    private String begin;
    private String end;
    private List<BN_ActRushDetailGood> rushPros;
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

    public List<BN_ActRushDetailGood> getRushPros() {
        return rushPros;
    }

    public void setRushPros(List<BN_ActRushDetailGood> rushPros) {
        this.rushPros = rushPros;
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
