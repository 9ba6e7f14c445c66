/*
 * Parameters for the in-store product search. The only constructor needs both the branch id and
 * the keyword, and stores them in public fields.
 */
package com.android.medicine.bean.search;

import com.android.devModel.HttpParamsModel;

/**
 * 本店商品按名称或条码搜索的参数：keyword 是商品名称或条码，由接口决定如何解读。
 */
public class HM_StoreProduct extends HttpParamsModel {
    public String branchId;
    public String keyword;

    public HM_StoreProduct(String branchId, String keyword) {
        this.branchId = branchId;
        this.keyword = keyword;
    }
}
