/*
 * Wallet detail response body holding the income and expense records; the list is returned as
 * stored and is null until set.
 */
package com.android.medicine.bean.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 我的钱包
 */
public class BN_WalletDetailBody extends MedicineBaseModelBody {
	 private List<BN_Wallet_Record> balances; // 收支记录
	
	
	 public List<BN_Wallet_Record> getBalances() {
	 return balances;
	 }
	
	 public void setBalances(List<BN_Wallet_Record> balances) {
	 this.balances = balances;
	 }

}
