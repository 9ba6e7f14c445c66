/*
 * Holds the body of the certificate approval response as a list of certificate entries. The list
 * is stored and returned as given, so it may be null if never set.
 */
package com.android.medicine.bean.my.certifiinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_StoreQueryCertifiApproveBody extends MedicineBaseModelBody {
    private List<BN_StoreQueryCertifiApproveBodyCertificates> approveCertificates;

    public List<BN_StoreQueryCertifiApproveBodyCertificates> getApproveCertificates() {
        return approveCertificates;
    }

    public void setApproveCertificates(List<BN_StoreQueryCertifiApproveBodyCertificates> approveCertificates) {
        this.approveCertificates = approveCertificates;
    }
}
