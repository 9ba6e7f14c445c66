/*
 * The same token pairing as HM_DealReserveOrder, but identifying the order by apptNo rather than
 * orderId.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_DealReserveOrderByNo extends HttpParamsModel {
    public String token;
    public String apptNo;

    public HM_DealReserveOrderByNo(String token, String apptNo) {
        this.token = token;
        this.apptNo = apptNo;
    }
}
