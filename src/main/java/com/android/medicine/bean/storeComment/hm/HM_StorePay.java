/*
 * Request parameters holding only a branch id; the field is public and can be reassigned after
 * construction.
 */
package com.android.medicine.bean.storeComment.hm;

import com.android.devModel.HttpParamsModel;

public class HM_StorePay extends HttpParamsModel {

    public String branchId;

    public HM_StorePay(String branchId) {
        this.branchId = branchId;
    }
}
