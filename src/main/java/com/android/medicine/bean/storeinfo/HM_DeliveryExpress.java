/*
 * Parameters for the express delivery setting: the fee, the free-shipping fee and the delivery
 * time. The constructor sets them, and they are reachable both as public fields and through the
 * accessors.
 */
package com.android.medicine.bean.storeinfo;

import com.android.devModel.HttpParamsModel;

public class HM_DeliveryExpress extends HttpParamsModel {

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public Double getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(Double expressFee) {
        this.expressFee = expressFee;
    }

    public Double getExpressFreeFee() {
        return expressFreeFee;
    }

    public void setExpressFreeFee(Double expressFreeFee) {
        this.expressFreeFee = expressFreeFee;
    }

    public Double expressFee;
    public Double expressFreeFee;
    public String expressTime;

    /**
     * The two Double arguments sit side by side, so swapping them still compiles. Values taken
     * from BN_BranchPostTipsBody are Integer and need converting, for example 10 becomes 10.0.
     */
    public HM_DeliveryExpress(Double expressFee, Double expressFreeFee, String expressTime) {
        this.expressFee = expressFee;
        this.expressFreeFee = expressFreeFee;
        this.expressTime = expressTime;
    }
}
