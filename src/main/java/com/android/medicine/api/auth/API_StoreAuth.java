/*
 * Sends merchant certification requests. One GET reads the current approval info, and three
 * POST_KEY_VALUE calls submit basic store info, the business licence and a linkage reservation.
 * Each method builds an HM_HttpTask with the typed parameter model and an event object holding a
 * task id and an empty body to fill, then hands it to the HttpFactory task interface and returns
 * at once. Nothing is shared between the calls.
 */
package com.android.medicine.api.auth;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.auth.BN_BranchApproveInfo;
import com.android.medicine.bean.auth.BN_StoreInfoSubmit;
import com.android.medicine.bean.auth.ET_AgencyAuth;
import com.android.medicine.bean.auth.ET_AgencyAuthInfo;
import com.android.medicine.bean.auth.ET_AgencyInfo;
import com.android.medicine.bean.auth.HM_LinkageReserve;
import com.android.medicine.bean.auth.HM_StoreAuthInfo;
import com.android.medicine.bean.auth.HM_StoreInfoSubmit;
import com.android.medicine.bean.auth.HM_StoreLicenseSubmit;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_StoreAuth {

    /**
     * 获取认证信息【商家】
     *
     * @param paramsModel
     */
    public static void getStoreAuthInfo(Context context, HM_StoreAuthInfo paramsModel) {
        // The reply arrives as an ET_AgencyInfo under task id storeAuthInfo, with a
        // BN_BranchApproveInfo body.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "branch/approve", paramsModel, true, false,
                        new ET_AgencyInfo(ET_AgencyInfo.storeAuthInfo, new BN_BranchApproveInfo()), null, null, null));
    }

    /**
     * 商户基本信息认证【商家】
     *
     * @param paramsModel
     */
    public static void storeInfoSubmit(Context context, HM_StoreInfoSubmit paramsModel) {
        // Both submit calls use ET_AgencyAuth, so the task id is what tells their replies apart.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "branch/approve/info/submit", paramsModel, true, false,
                        new ET_AgencyAuth(ET_AgencyAuth.storeInfoSubmit, new BN_StoreInfoSubmit()), null, null, null));
    }

    /**
     * 营业执照认证【商家】
     *
     * @param paramsModel
     */
    public static void storeLicenseSubmit(Context context, HM_StoreLicenseSubmit paramsModel) {
        // Expects only a generic MedicineBaseModelBody back, unlike the info submit, which expects
        // BN_StoreInfoSubmit.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "branch/approve/license/submit", paramsModel, true, false,
                        new ET_AgencyAuth(ET_AgencyAuth.storeLicenseSubmit, new MedicineBaseModelBody()), null, null, null));
    }

    /**
     * 预约绑定【商家】
     *
     * @param paramsModel
     */
    public static void linkageReserve(Context context, HM_LinkageReserve paramsModel) {
        // The path sits under passport rather than branch, and the reply uses a third event type,
        // ET_AgencyAuthInfo.
        HttpFactory.getInstance().getHttpTaskInfc().doTask(
                new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.baseUrl_new + "passport/branch/linkage/reserve", paramsModel, true, false,
                        new ET_AgencyAuthInfo(ET_AgencyAuthInfo.linkageReserve, new MedicineBaseModelBody()), null, null, null));
    }

}
