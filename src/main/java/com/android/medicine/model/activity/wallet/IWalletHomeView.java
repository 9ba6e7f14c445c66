/*
 * Callbacks a wallet home screen exposes to receive wallet info and the service phone number.
 */
package com.android.medicine.model.activity.wallet;

import com.android.medicine.bean.wallet.BN_WalletBody;
import com.android.medicine.mvp.IBaseView;

public interface IWalletHomeView extends IBaseView {
	
	void fetchWalletInfo(BN_WalletBody wallet);
	
	void setServiceTel(String data);
}
