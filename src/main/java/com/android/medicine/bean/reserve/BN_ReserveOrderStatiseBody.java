/*
 * Response body of order statistics kept as five pairs, each an int count with a matching Number
 * amount: online, offline, unused, used and overall totals. Counts read 0 when unset, while the
 * amounts stay null, so code that formats or sums them must null-check first. Amounts are typed as
 * Number, so callers pick the conversion, for example doubleValue() for display, or intValue(),
 * which truncates 12.5 to 12. No method here adds up or cross-checks the pairs.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ReserveOrderStatiseBody extends MedicineBaseModelBody {
    private int onlineTotalNum;
    private Number onlineTotalAmount;
    private int offlineTotalNum;
    private Number offlineTotalAmount;
    private int unUsedTotalNum;
    private Number unUsedTotalAmount;
    private int usedTotalNum;
    private Number usedTotalAmount;
    private int orderTotalNum;
    /**
     * orderTotalNum is stored as given and is not computed from the online and offline counts.
     */
    private Number orderTotalAmount;

    public Number getOfflineTotalAmount() {
        return offlineTotalAmount;
    }

    public void setOfflineTotalAmount(Number offlineTotalAmount) {
        this.offlineTotalAmount = offlineTotalAmount;
    }

    public int getOfflineTotalNum() {
        return offlineTotalNum;
    }

    public void setOfflineTotalNum(int offlineTotalNum) {
        this.offlineTotalNum = offlineTotalNum;
    }

    public Number getOnlineTotalAmount() {
        return onlineTotalAmount;
    }

    public void setOnlineTotalAmount(Number onlineTotalAmount) {
        this.onlineTotalAmount = onlineTotalAmount;
    }

    public int getOnlineTotalNum() {
        return onlineTotalNum;
    }

    public void setOnlineTotalNum(int onlineTotalNum) {
        this.onlineTotalNum = onlineTotalNum;
    }

    public Number getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(Number orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public int getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(int orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public Number getUnUsedTotalAmount() {
        return unUsedTotalAmount;
    }

    public void setUnUsedTotalAmount(Number unUsedTotalAmount) {
        this.unUsedTotalAmount = unUsedTotalAmount;
    }

    public int getUnUsedTotalNum() {
        return unUsedTotalNum;
    }

    public void setUnUsedTotalNum(int unUsedTotalNum) {
        this.unUsedTotalNum = unUsedTotalNum;
    }

    public Number getUsedTotalAmount() {
        return usedTotalAmount;
    }

    public void setUsedTotalAmount(Number usedTotalAmount) {
        this.usedTotalAmount = usedTotalAmount;
    }

    public int getUsedTotalNum() {
        return usedTotalNum;
    }

    public void setUsedTotalNum(int usedTotalNum) {
        this.usedTotalNum = usedTotalNum;
    }
}
