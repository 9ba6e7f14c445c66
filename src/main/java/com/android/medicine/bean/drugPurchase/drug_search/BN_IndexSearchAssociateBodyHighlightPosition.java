/*
 * Serializable pair giving a span by start index and length rather than an end index; e.g. start 2
 * with length 3 ends before index 5.
 */
package com.android.medicine.bean.drugPurchase.drug_search;

import java.io.Serializable;

public class BN_IndexSearchAssociateBodyHighlightPosition implements Serializable {

    private int start;
    private int length;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
