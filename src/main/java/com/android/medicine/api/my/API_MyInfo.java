/*
 * Fetches and updates an employee's profile through doHttpTask, with each request getting a new
 * response bean for its reply.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.BN_UpdateEmployeeInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_UpdateEmployeeInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_MyInfo {

    /**
     * 员工根据id获取信息
     */
    public static void employeeGetInfo(HM_EmployeeGetInfo httpModel) {
        // The read is a GET on the 215-prefixed path, and its bean gets no task id, unlike the
        // update below.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "215/employee/getInfo", httpModel, new BN_EmployeeGetInfo(), true, HttpType.GET);
    }

    /**
     * 修改员工资料接口
     */
    public static void updateEmployeeInfo(HM_UpdateEmployeeInfo httpModel, String et_taskID) {
        // The update goes out as PUT, and et_taskID is stored in the response bean so the caller
        // can match the reply to this update.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "215/employee/updateEmployee", httpModel, new BN_UpdateEmployeeInfo(et_taskID), true, HttpType.PUT);
    }

}
