/*
 * Serializable summary of one refund: order id, dist name and logo, a refund amount string, an int
 * status and a list of BN_DistRefundPro lines.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund;

import java.io.Serializable;
import java.util.List;

public class BN_DistRefundOrder implements Serializable {

    private String orderId;
    private String distName;
    private String distLogo;
    /**
     * A string amount, so it must be parsed before any arithmetic; it is never checked against the
     * lines in details.
     */
    private String refundAmount;
    /**
     * Int status, 0 when unset; no range is enforced.
     */
    private int refundStatus;
    /**
     * Null until setDetails; the getter returns the held list, not a copy.
     */
    private List<BN_DistRefundPro> details;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getDistLogo() {
        return distLogo;
    }

    public void setDistLogo(String distLogo) {
        this.distLogo = distLogo;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public List<BN_DistRefundPro> getDetails() {
        return details;
    }

    public void setDetails(List<BN_DistRefundPro> details) {
        this.details = details;
    }
}
