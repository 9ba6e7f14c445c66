/*
 * Request that carries one group product code, for a uniqueness check.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.devModel.HttpParamsModel;

public class HM_UniqueGroupProCode extends HttpParamsModel {

    public HM_UniqueGroupProCode(String groupProCode) {
        this.groupProCode = groupProCode;
    }

    /**
     * groupProCode : 集团商品ID
     */

    public String groupProCode;
}
