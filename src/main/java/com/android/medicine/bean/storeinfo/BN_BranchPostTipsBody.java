/*
 * Response body describing a branch's three fulfilment options. The primitive flags say which
 * options are offered. The begin/end string pairs give the opening and delivery time windows, the
 * boxed fee fields hold amounts, and deliveryMode lists per-mode entries. The accessors only pass
 * values through, so nothing links a flag to its fees or times.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this body also needs each BN_BranchPostTip in deliveryMode to be
 * serializable; otherwise writing it throws NotSerializableException.
 */
public class BN_BranchPostTipsBody extends MedicineBaseModelBody implements Serializable {


    /**
     * deliveryLimitFee  订单配送费  配送费订单金额上限/起送价
     * deliveryFreeFee  满免配送费
     * expressFee :  快递配送费
     * expressFreeFee : 快递满免配送费
     * expressTime : 快递配送时间
     */
    private String expressTime;
    /**
     * Primitive flags default to false when never set, so a missing value reads as "not
     * supported".
     */
    private boolean supportGetOnsite;//门店自取
    private boolean supportHomeDelivery;//上门配送
    private boolean supportExpress;//快递配送

    /**
     * The time windows are free-form strings, and no format or begin-before-end order is checked
     * here.
     */
    private String openBegin;
    private String openEnd;
    private String deliveryBegin;
    private String deliveryEnd;
    /**
     * Fees are boxed Integer, so a missing value stays null. Unboxing it, as in int fee =
     * getDeliveryLimitFee(), throws NullPointerException, so callers must check for null first.
     */
    private Integer deliveryLimitFee;
    private Integer deliveryFreeFee;
    private Integer expressFee;
    private Integer expressFreeFee;
    /**
     * The list is stored and returned by reference, so changes made to the returned list change
     * this body too.
     */
    private List<BN_BranchPostTip> deliveryMode;

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public boolean isSupportGetOnsite() {
        return supportGetOnsite;
    }

    public void setSupportGetOnsite(boolean supportGetOnsite) {
        this.supportGetOnsite = supportGetOnsite;
    }

    public boolean isSupportHomeDelivery() {
        return supportHomeDelivery;
    }

    public void setSupportHomeDelivery(boolean supportHomeDelivery) {
        this.supportHomeDelivery = supportHomeDelivery;
    }

    public boolean isSupportExpress() {
        return supportExpress;
    }

    public void setSupportExpress(boolean supportExpress) {
        this.supportExpress = supportExpress;
    }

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

    public Integer getDeliveryLimitFee() {
        return deliveryLimitFee;
    }

    public void setDeliveryLimitFee(Integer deliveryLimitFee) {
        this.deliveryLimitFee = deliveryLimitFee;
    }

    public Integer getDeliveryFreeFee() {
        return deliveryFreeFee;
    }

    public void setDeliveryFreeFee(Integer deliveryFreeFee) {
        this.deliveryFreeFee = deliveryFreeFee;
    }

    public Integer getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(Integer expressFee) {
        this.expressFee = expressFee;
    }

    public Integer getExpressFreeFee() {
        return expressFreeFee;
    }

    public void setExpressFreeFee(Integer expressFreeFee) {
        this.expressFreeFee = expressFreeFee;
    }

    public List<BN_BranchPostTip> getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(List<BN_BranchPostTip> deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

}
