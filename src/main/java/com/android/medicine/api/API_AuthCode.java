/*
 * Static calls to the verification-code endpoints, each sent as a key-value POST to a path under
 * FinalData.baseUrl_new. Each passes a null context, sets the dialog flag to true, and supplies a
 * new result bean of its own type for the response.
 */
package com.android.medicine.api;

import com.android.medicine.bean.authcode.BN_SendVerifyCode;
import com.android.medicine.bean.authcode.BN_ValidVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_SendVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_ValidVerifyCode;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_AuthCode {
    /**
     * 校验验证码
     * @param httpModel
     */
    public static void validVerifyCode(HM_ValidVerifyCode httpModel) {
        // Validation goes to the passport path, while sendVerifyCode below uses the mbr path.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "passport/code/validVerifyCode", httpModel, new BN_ValidVerifyCode(), true, HttpType.POST_KEY_VALUE);

    }

    /**
     * 获取验证码
     * @param httpModel
     */
    public static void sendVerifyCode(HM_SendVerifyCode httpModel) {
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "mbr/code/sendVerifyCode", httpModel, new BN_SendVerifyCode(), true, HttpType.POST_KEY_VALUE);
    }
}
