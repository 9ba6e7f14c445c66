/*
 * Describes one logistics company by a numeric expId, a code and a display name.
 */
package com.android.medicine.bean.myorder;

import java.io.Serializable;

/**
 * 物流公司
 */
public class BN_QueryLCData implements Serializable {
    /**
     * expId is an int here, but HM_FillLogistics takes expId as a String, so the value must be
     * converted when it is copied across.
     */
    private int expId;
    private String expCode;
    private String expName;

    public int getExpId() {
        return expId;
    }

    public void setExpId(int expId) {
        this.expId = expId;
    }

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public String getExpName() {
        return expName;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }
}
