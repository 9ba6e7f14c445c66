/*
 * Request parameters for search suggestions, carrying only the keyword to match.
 */
package com.android.medicine.bean.drugPurchase.drug_search;

import com.android.devModel.HttpParamsModel;

/**
 * Description : 搜索关联
 */

public class HM_SearchAssociate extends HttpParamsModel {
    public String keyword;

    public HM_SearchAssociate(String keyword) {
        this.keyword = keyword;
    }
}
