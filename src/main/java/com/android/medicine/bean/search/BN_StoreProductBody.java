/*
 * Body of the in-store product search. The list is named productList, unlike the list field of the
 * other bodies, so parsing keys and getters differ.
 */
package com.android.medicine.bean.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 本店商品搜索结果
 */
public class BN_StoreProductBody extends MedicineBaseModelBody {
    private List<BN_StoreProductVo> productList;

    public List<BN_StoreProductVo> getProductList() {
        return productList;
    }

    public void setProductList(List<BN_StoreProductVo> productList) {
        this.productList = productList;
    }
}
