/*
 * Response body for one activity's detail. It holds text fields for the period, title, tag and two
 * cash descriptions, two product lists, a list of rule lines and two integer limits. Every
 * accessor only reads or writes its own field, so nothing ties begin to end, list to products, or
 * userLimit to userLimitTotal; any such check belongs to the reader. Lists are stored and returned
 * as the same reference, with no copy and no replacement of null by an empty list.
 */
package com.android.medicine.bean.storeactivity;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ActDetailBody extends MedicineBaseModelBody {

    /**
     * begin and end are plain strings that are never parsed here, so their format is whatever the
     * sender supplied.
     */
    private String begin;
    private String buyCashDescription;
    private String end;
    /**
     * list and products share the element type BN_ActDetailGood but are separate fields, and
     * either may be null on its own.
     */
    private List<BN_ActDetailGood> list;
    private List<BN_ActDetailGood> products;
    private List<String> rules;
    private String saleTag;
    private String shareCashDescription;
    private String title;
    /**
     * userLimit and userLimitTotal default to 0 when never set, so a reader cannot tell an unset
     * limit from an explicit zero.
     */
    private int userLimit;
    private int userLimitTotal;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getBuyCashDescription() {
        return buyCashDescription;
    }

    public void setBuyCashDescription(String buyCashDescription) {
        this.buyCashDescription = buyCashDescription;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<BN_ActDetailGood> getList() {
        return list;
    }

    public void setList(List<BN_ActDetailGood> list) {
        this.list = list;
    }

    public List<BN_ActDetailGood> getProducts() {
        return products;
    }

    public void setProducts(List<BN_ActDetailGood> products) {
        this.products = products;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public String getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(String saleTag) {
        this.saleTag = saleTag;
    }

    public String getShareCashDescription() {
        return shareCashDescription;
    }

    public void setShareCashDescription(String shareCashDescription) {
        this.shareCashDescription = shareCashDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public int getUserLimitTotal() {
        return userLimitTotal;
    }

    public void setUserLimitTotal(int userLimitTotal) {
        this.userLimitTotal = userLimitTotal;
    }
}
