/*
 * Request that carries a shop id to fetch its combined discount packages.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

/**
 * @ 类（文件）描述：展示联合优惠套餐
 {
 "branchId":"商家编号"
 }*/
public class HM_GoodPackage extends HttpParamsModel{
    public String branchId;

    public HM_GoodPackage(String branchId) {
        this.branchId = branchId;
    }
}
