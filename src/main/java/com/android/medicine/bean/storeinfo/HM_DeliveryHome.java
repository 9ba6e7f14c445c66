/*
 * Parameters for home delivery: a begin/end time window, two fees and a delivery mode string. The
 * constructor sets all five. Each field is public and also has a getter and setter, so both paths
 * change the same value.
 */
package com.android.medicine.bean.storeinfo;

import com.android.devModel.HttpParamsModel;

/**上门配送
 */

public class HM_DeliveryHome extends HttpParamsModel {

    /**
     * Fees are Double here but Integer in BN_BranchPostTipsBody, so a fee read as 5 is sent as
     * 5.0. A null Integer must be checked first, because calling doubleValue() on it throws.
     */
    public Double deliveryLimitFee;
    public Double deliveryFreeFee;
    /**
     * deliveryMode is one string here, while the response body carries deliveryMode as a list of
     * entries.
     */
    public String deliveryMode;

    public String getDeliveryBegin() {
        return deliveryBegin;
    }

    public void setDeliveryBegin(String deliveryBegin) {
        this.deliveryBegin = deliveryBegin;
    }

    public String getDeliveryEnd() {
        return deliveryEnd;
    }

    public void setDeliveryEnd(String deliveryEnd) {
        this.deliveryEnd = deliveryEnd;
    }

    public Double getDeliveryLimitFee() {
        return deliveryLimitFee;
    }

    public void setDeliveryLimitFee(Double deliveryLimitFee) {
        this.deliveryLimitFee = deliveryLimitFee;
    }

    public Double getDeliveryFreeFee() {
        return deliveryFreeFee;
    }

    public void setDeliveryFreeFee(Double deliveryFreeFee) {
        this.deliveryFreeFee = deliveryFreeFee;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String deliveryBegin;
    public String deliveryEnd;

    /**
     * The arguments are positional: begin and end are both strings and the two fees are both
     * Double, so swapping either pair compiles silently.
     */
    public HM_DeliveryHome(String deliveryBegin, String deliveryEnd, Double deliveryLimitFee, Double deliveryFreeFee,String deliveryMode) {
        this.deliveryBegin = deliveryBegin;
        this.deliveryEnd = deliveryEnd;
        this.deliveryFreeFee=deliveryFreeFee;
        this.deliveryLimitFee = deliveryLimitFee;
        this.deliveryMode=deliveryMode;
    }
}
