/*
 * Response body for a branch's index data, holding two boolean flags, a list of BN_StoreNotice
 * entries and two string flags; it extends MedicineBaseModelBody and is Serializable, so it can go
 * wherever that base type or serialization is expected.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_BranchIndexBody extends MedicineBaseModelBody implements Serializable {
    private boolean dist;
    private boolean supportEmbedPay;
    /**
     * Null until setBranchNoticeVos is called; the getter returns the stored list itself rather
     * than a copy, so callers share it.
     */
    private List<BN_StoreNotice> branchNoticeVos;

    /**
     * Stored as String rather than boolean, with no parsing or default applied, so both stay null
     * until set.
     */
    private String apptDoctorFlag;
    private String apptBeautyFlag;

    public boolean isDist() {
        return dist;
    }

    public void setDist(boolean dist) {
        this.dist = dist;
    }

    public boolean isSupportEmbedPay() {
        return supportEmbedPay;
    }

    public void setSupportEmbedPay(boolean supportEmbedPay) {
        this.supportEmbedPay = supportEmbedPay;
    }

    public List<BN_StoreNotice> getBranchNoticeVos() {
        return branchNoticeVos;
    }

    public void setBranchNoticeVos(List<BN_StoreNotice> branchNoticeVos) {
        this.branchNoticeVos = branchNoticeVos;
    }

    public String getApptDoctorFlag() {
        return apptDoctorFlag;
    }

    public void setApptDoctorFlag(String apptDoctorFlag) {
        this.apptDoctorFlag = apptDoctorFlag;
    }

    public String getApptBeautyFlag() {
        return apptBeautyFlag;
    }

    public void setApptBeautyFlag(String apptBeautyFlag) {
        this.apptBeautyFlag = apptBeautyFlag;
    }
}
