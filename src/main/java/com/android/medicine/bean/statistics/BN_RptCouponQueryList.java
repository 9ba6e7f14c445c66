package com.android.medicine.bean.statistics;

import java.io.Serializable;

public class BN_RptCouponQueryList implements Serializable {

    private String begin;
    private String statisticalDesc;

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getStatisticalDesc() {
        return statisticalDesc;
    }

    public void setStatisticalDesc(String statisticalDesc) {
        this.statisticalDesc = statisticalDesc;
    }
}
