/*
 * Request parameters for submitting an appointment order: a token, a doctorWorkId, and the
 * registering user's ID, nickname and phone, copied from the constructor in that order.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_SubmitReserveOrder extends HttpParamsModel {
    public String token;
    public String doctorWorkId;
    public String apptUserId; //预约登记用户ID
    public String apptUserName; //预约登记用户昵称
    public String apptUserPhone;//预约用户手机

    public HM_SubmitReserveOrder( String token, String doctorWorkId,   String apptUserId,   String apptUserName,   String apptUserPhone

    ) {
        this.token = token;
        this.doctorWorkId = doctorWorkId;
        this.apptUserId = apptUserId;
        this.apptUserName = apptUserName;
        this.apptUserPhone = apptUserPhone;
    }
}
