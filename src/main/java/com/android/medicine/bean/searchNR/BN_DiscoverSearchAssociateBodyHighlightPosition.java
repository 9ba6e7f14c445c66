/*
 * One highlight span in a text, held as two ints. If start is an index and length a count, then
 * start 2 with length 3 marks indices 2 through 4.
 */
package com.android.medicine.bean.searchNR;

/**
 * 关键字在文字中的高亮位置
 */
public class BN_DiscoverSearchAssociateBodyHighlightPosition {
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
