/*
 * Issues the wallet home and service phone requests; the wallet reply arrives as an ET_WalletHome
 * event tagged with the home task id.
 */
package com.android.medicine.model.activity.wallet;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.wallet.BN_WalletBody;

public class IWalletModelImpl implements IWalletModel {

	private Context mContext;

	public IWalletModelImpl(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void getWalletInfo() {
		ET_WalletHome et = new ET_WalletHome(ET_WalletHome.walletHomeTask, new BN_WalletBody());
		API_Wallet.getEmpWalletInfo(mContext, new HttpParamsModel(), et);
	}

	@Override
	public void getServiceTel() {
		// Passes null where getWalletInfo passes the stored context.
		API_My.getServiceTel(null);
	}

}
