/*
 * Response wrapper for the verification-code check. Its BN_CertifiCheckBody declares nothing
 * beyond the common response body base.
 */
package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 检测进攻商是否需要弹验证码
 */

public class BN_CertifiCheck extends MedicineBaseModel {

    private BN_CertifiCheckBody body;

    public BN_CertifiCheckBody getBody() {
        return body;
    }

    public void setBody(BN_CertifiCheckBody body) {
        this.body = body;
    }
}
