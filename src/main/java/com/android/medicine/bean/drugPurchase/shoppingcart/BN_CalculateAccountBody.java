/*
 * Response body of the cart total calculation. payableAccounts is the amount the server worked
 * out, held as a double, so it is not always exact.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 *  药品馆 购物车计算
 */

public class BN_CalculateAccountBody extends MedicineBaseModelBody{

   private double payableAccounts;//计算金额

    public double getPayableAccounts() {
        return payableAccounts;
    }

    public void setPayableAccounts(double payableAccounts) {
        this.payableAccounts = payableAccounts;
    }
}
