/*
 * Response body for pinned home-page goods; the category list is read from the response's
 * categories array.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * @ 类（文件）描述：首页顶置商品体
 * {
 "code": "200",
 "msg": "success",
 "categories": [
 {
 "name": "抗感冒",
 "branchCatId": "4"
 }
 ]}*/
public class BN_CategoryBody extends MedicineBaseModelBody {

    /**
     * Null if the response has no categories array or setCategories was never called.
     */
    private List<BN_Category> categories;

    public List<BN_Category> getCategories() {
        return categories;
    }

    public void setCategories(List<BN_Category> categories) {
        this.categories = categories;
    }
}
