/*
 * Serializable response body splitting branch data into basic info and contact info, each paired
 * with its own integer status.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_BranchBody extends MedicineBaseModelBody implements Serializable{
    /**
     * Status codes are plain ints that default to 0 when absent; this class gives them no meaning.
     */
    private int baseStatus;
    private int contactStatus;
    /**
     * Either section may be null if never set, so callers should check before dereferencing.
     */
    private BN_BranchBasicInfo baseInfo;
    private BN_ContactInfo contactInfo;

    public int getBaseStatus() {
        return baseStatus;
    }

    public void setBaseStatus(int baseStatus) {
        this.baseStatus = baseStatus;
    }

    public int getContactStatus() {
        return contactStatus;
    }

    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    public BN_BranchBasicInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BN_BranchBasicInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public BN_ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(BN_ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }
}
