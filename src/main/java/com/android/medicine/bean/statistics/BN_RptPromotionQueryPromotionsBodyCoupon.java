/*
 * Holds one promotion row: pid, label, an int source, begin and end strings, and an int consume.
 */
package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_RptPromotionQueryPromotionsBodyCoupon implements Serializable {

    private String pid;
    private String label;
    /**
     * source is an int here, unlike the String source in BN_RptCouponQueryList and
     * BN_SearchPromotionBranchProductBodyList.
     */
    private int source;
    /**
     * begin and end are strings with no format or order check.
     */
    private String begin;
    private String end;
    private int consume;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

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

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }
}
