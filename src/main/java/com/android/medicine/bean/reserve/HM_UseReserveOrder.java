/*
 * Request parameters keyed by token and apptNo. apptType and useTimes are ints passed through
 * unchecked, and nextApptTime is a string whose format this class does not fix.
 */
package com.android.medicine.bean.reserve;

import com.android.devModel.HttpParamsModel;

public class HM_UseReserveOrder extends HttpParamsModel {
    public String token;
    public String apptNo;
    public int apptType;//预约方式1到店2自行配送
    public int useTimes;//使用次数
    public String nextApptTime;//预计下次就诊时间
    public String remark;

    public HM_UseReserveOrder(  String token,  String apptNo, int apptType, int useTimes,  String nextApptTime,  String remark

    ) {
        this.token = token;
        this.apptNo = apptNo;
        this.apptType = apptType;
        this.useTimes = useTimes;
        this.nextApptTime = nextApptTime;
        this.remark = remark;
    }
}
