/*
 * Request parameters holding only a branch id, set once through the constructor.
 */
package com.android.medicine.bean.storeComment.hm;

import com.android.devModel.HttpParamsModel;

public class HM_StoreNotice extends HttpParamsModel {

    public String branchId;

    public HM_StoreNotice(String branchId) {
        this.branchId = branchId;
    }
}
