/*
 * Represents one combo inside an order: its price, the number bought, and the line items that make
 * it up. The line items are BN_OrderDetailListBodyData objects, the same type
 * BN_QueryOrderDetailBody uses for its ordinary and redemption items.
 */
package com.android.medicine.bean.myorder;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中的一个套餐
 */
public class BN_OrderComboData implements Serializable {
    private double comboPrice;
    private int comboAmount;
    /**
     * The item list is null until set, and its getter returns the stored list itself.
     */
    private List<BN_OrderDetailListBodyData> microMallOrderDetailVOs;

    public double getComboPrice() {
        return comboPrice;
    }

    public void setComboPrice(double comboPrice) {
        this.comboPrice = comboPrice;
    }

    public int getComboAmount() {
        return comboAmount;
    }

    public void setComboAmount(int comboAmount) {
        this.comboAmount = comboAmount;
    }

    public List<BN_OrderDetailListBodyData> getMicroMallOrderDetailVOs() {
        return microMallOrderDetailVOs;
    }

    public void setMicroMallOrderDetailVOs(List<BN_OrderDetailListBodyData> microMallOrderDetailVOs) {
        this.microMallOrderDetailVOs = microMallOrderDetailVOs;
    }
}
