/*
 * Describes one wallet bank account: its id, an integer account type, a bank type string and an
 * account-number string. It is Serializable and has only plain getters and setters, with no
 * checks.
 */
package com.android.medicine.bean.wallet;

import java.io.Serializable;

public class BN_BankAccountManage implements Serializable {

    private String id;
    private int accountType;
    private String bankType;
    private String accountNoShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getAccountNoShow() {
        return accountNoShow;
    }

    public void setAccountNoShow(String accountNoShow) {
        this.accountNoShow = accountNoShow;
    }
}
