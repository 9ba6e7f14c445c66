/*
 * Sends employee requests to FinalData.baseUrl_new through HttpFactory's doHttpTask, one static
 * method per operation, each with its own parameter model and response bean. Query, remove and
 * create all target the same employee path and differ only by HTTP method: GET, PUT and key-value
 * POST. Edit and update use the employee/update and employee/valid sub-paths.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.medicine.bean.my.shopinfo.BN_EmployeeCreate;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeEdit;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeQuery;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeRemove;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeUpdate;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_CreateEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_EditEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_QueryEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_RemoveEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_UpdateEmployee;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Employee {


    public static void employeeQuery(HM_QueryEmployee httpModel, Context context){
        // Only the query passes a Context and true as the flag; the other four methods pass null
        // and false.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + "employee", httpModel, new BN_EmployeeQuery(), true, HttpType.GET);
    }

    public static void employeeRemove(HM_RemoveEmployee httpModel){
        // Removal is a PUT to the employee path, not a DELETE.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "employee", httpModel, new BN_EmployeeRemove(), false, HttpType.PUT);
    }

    public static void employeeCreate(HM_CreateEmployee httpModel){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "employee", httpModel, new BN_EmployeeCreate(), false, HttpType.POST_KEY_VALUE);
    }

    public static void employeeEdit(HM_EditEmployee httpModel){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "employee/update", httpModel, new BN_EmployeeEdit(), false, HttpType.POST_KEY_VALUE);
    }

    public static void employeeUpdate(HM_UpdateEmployee httpModel){
        // Goes to employee/valid with PUT, unlike employeeEdit's key-value POST to
        // employee/update.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "employee/valid", httpModel, new BN_EmployeeUpdate(), false, HttpType.PUT);
    }

}
