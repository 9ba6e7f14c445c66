/*
 * Parameters for on-site pickup: the opening window as two strings, set by the constructor and
 * also exposed as public fields with accessors. Neither the format nor the begin-before-end order
 * is checked.
 */
package com.android.medicine.bean.storeinfo;

import com.android.devModel.HttpParamsModel;

/**
 *
 * 门店自取
 */

public class HM_DeliveryOnsite extends HttpParamsModel {
    public String openBegin;
    public String openEnd;

    public String getOpenBegin() {
        return openBegin;
    }

    public void setOpenBegin(String openBegin) {
        this.openBegin = openBegin;
    }

    public String getOpenEnd() {
        return openEnd;
    }

    public void setOpenEnd(String openEnd) {
        this.openEnd = openEnd;
    }

    public HM_DeliveryOnsite(String openBegin, String openEnd) {
        this.openBegin = openBegin;
        this.openEnd = openEnd;
    }
}
