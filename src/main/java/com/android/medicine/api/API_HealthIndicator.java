/*
 * Single GET wrapper for health/healthPrograms under FinalData.BASE_URL_NEW.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.healthindicator.BN_healthQueryHealthProgram;
import com.android.medicine.bean.healthindicator.httpParams.HM_healthQueryHealthProgram;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_HealthIndicator {

    /**
     * 体检测量工具
     * @param httpParams
     */
    public static void healthQueryHealthProgram(Context context, HM_healthQueryHealthProgram httpParams){
        // Forwards the caller's context, fixes the dialog flag at true, and reads the response
        // into a new BN_healthQueryHealthProgram.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context,
                FinalData.BASE_URL_NEW+"health/healthPrograms",
                httpParams,new BN_healthQueryHealthProgram(), true, HttpType.GET);
    }

}
