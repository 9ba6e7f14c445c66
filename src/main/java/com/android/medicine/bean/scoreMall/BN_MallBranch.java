/*
 * Serializable name-and-address pair for one branch, used as an element of the branchs list in
 * BN_BaseMallPro. Both fields are null until set.
 */
package com.android.medicine.bean.scoreMall;

import java.io.Serializable;

public class BN_MallBranch implements Serializable {

    private String branchName;
    private String branchAddress;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }
}
