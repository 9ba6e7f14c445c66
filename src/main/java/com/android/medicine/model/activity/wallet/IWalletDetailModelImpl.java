/*
 * Requests one page of wallet records; the reply arrives as an ET_WalletHome event tagged with the
 * detail task id.
 */
package com.android.medicine.model.activity.wallet;

import com.android.medicine.activity.home.wallet.WalletType;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.wallet.BN_WalletDetailBody;
import com.android.medicine.bean.wallet.HM_WalletDetail;

public class IWalletDetailModelImpl implements IWalletDetailModel {

	@Override
	public void displayWalletDetails(int walletType, int pageIndex, int pageSize) {
		BN_WalletDetailBody body = new BN_WalletDetailBody();
		ET_WalletHome et = new ET_WalletHome(ET_WalletHome.walletDetailTask, body);
		HM_WalletDetail hm = new HM_WalletDetail(pageIndex, pageSize);

		// Only the ALL type queries enabled balances; any other type value goes to the
		// unenabled-balance query.
		if (walletType == WalletType.ALL.value()) {
			API_Wallet.queryEnableBalances(null, hm, et);
		} else {
			API_Wallet.queryUnEnableBalances(null, hm, et);
		}
	}
}
