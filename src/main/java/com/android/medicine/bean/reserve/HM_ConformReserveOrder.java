/*
 * Request parameters pairing a token with a doctorWorkId, both filled in by the constructor and
 * read directly as public fields.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_ConformReserveOrder extends HttpParamsModel {
    public String token;
    public String doctorWorkId;

    public HM_ConformReserveOrder(  String token,  String  doctorWorkId

    ) {
        this.token = token;
        this.doctorWorkId = doctorWorkId;
    }
}
