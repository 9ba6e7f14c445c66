/*
 * Request parameters holding only the id of the branch whose pharmacist information is requested.
 */
package com.android.medicine.bean.storeinfo;

import com.android.devModel.HttpParamsModel;

/**执业药师信息
 */

public class HM_PharmacistInfo extends HttpParamsModel {

    public HM_PharmacistInfo(String branchId) {
        this.branchId=branchId;
    }
    public String branchId;
}
