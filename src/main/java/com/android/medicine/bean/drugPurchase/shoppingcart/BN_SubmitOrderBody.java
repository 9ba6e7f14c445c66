/*
 * Response body returned after an order is created, naming the distributor, the new order's id and
 * code, and the payable amount. payableAccounts is a String here, unlike the double in
 * BN_CalculateAccountBody and BN_CartDistOrderInitBody, so callers must parse it before doing
 * arithmetic.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

/**
 * Description : 创建订单成功之后的返回
 */

public class BN_SubmitOrderBody extends MedicineBaseModelBody implements Serializable {
   private String distName;
   /**
    * orderId is the key for later order requests, and orderCode is the order number.
    */
   private String orderId;
    private String orderCode;


    private String payableAccounts;

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayableAccounts() {
        return payableAccounts;
    }

    public void setPayableAccounts(String payableAccounts) {
        this.payableAccounts = payableAccounts;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
