/*
 * Wallet summary body: personal and group balances with their frozen parts, a minimum withdrawal
 * amount and a quick-payment flag. All amounts are doubles stored as given, and no figure is
 * derived from them here.
 */
package com.android.medicine.bean.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_WalletBody extends MedicineBaseModelBody {

    private double balance;
    private double freezeBalance;
    private double groupBalance;
    private double groupBalanceFreeze;
    /**
     * Only stored; no method here compares any amount against it.
     */
    private double minWithdrawAmount;
    /**
     * Defaults to false until set, and is read through isQuickPayment.
     */
    private boolean quickPayment;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(double freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public double getGroupBalance() {
        return groupBalance;
    }

    public void setGroupBalance(double groupBalance) {
        this.groupBalance = groupBalance;
    }

    public double getGroupBalanceFreeze() {
        return groupBalanceFreeze;
    }

    public void setGroupBalanceFreeze(double groupBalanceFreeze) {
        this.groupBalanceFreeze = groupBalanceFreeze;
    }

    public double getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(double minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public boolean isQuickPayment() {
        return quickPayment;
    }

    public void setQuickPayment(boolean quickPayment) {
        this.quickPayment = quickPayment;
    }
}
