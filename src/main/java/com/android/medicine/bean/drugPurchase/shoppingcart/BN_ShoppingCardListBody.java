/*
 * Response body of the cart list, where distVos holds one BN_ShoppingcartDist entry per group in
 * the cart, or null when none is sent.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Description : 医药馆 购物车
 */

public class BN_ShoppingCardListBody extends MedicineBaseModelBody{
    private List<BN_ShoppingcartDist> distVos;

    public List<BN_ShoppingcartDist> getDistVos() {
        return distVos;
    }

    public void setDistVos(List<BN_ShoppingcartDist> distVos) {
        this.distVos = distVos;
    }
}
