/*
 * Serializable pair of BN_BranchBase-wrapped contact and mobile values, used as BN_BranchBody's
 * contactInfo; either may be null if never set.
 */
package com.android.medicine.bean.my.agentInfo;

import java.io.Serializable;

public class BN_ContactInfo implements Serializable{
    private BN_BranchBase contact;
    private BN_BranchBase mobile;

    public BN_BranchBase getContact() {
        return contact;
    }

    public void setContact(BN_BranchBase contact) {
        this.contact = contact;
    }

    public BN_BranchBase getMobile() {
        return mobile;
    }

    public void setMobile(BN_BranchBase mobile) {
        this.mobile = mobile;
    }
}
