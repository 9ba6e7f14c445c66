/*
 * Contract for requesting one page of wallet records for a wallet type.
 */
package com.android.medicine.model.activity.wallet;

public interface IWalletDetailModel {

	void displayWalletDetails(int walletType, int pageIndex, int pageSize);
}
