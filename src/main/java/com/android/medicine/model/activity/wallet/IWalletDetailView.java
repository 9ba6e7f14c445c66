/*
 * Callbacks a wallet detail screen exposes for list data, the empty state, load completion and end
 * of paging.
 */
package com.android.medicine.model.activity.wallet;

import com.android.medicine.bean.wallet.BN_Wallet_Record;
import com.android.medicine.mvp.IBaseView;

import java.util.List;

public interface IWalletDetailView extends IBaseView {

	void setDataUI();

	void setLoadFinish();

	void setNoData();

	void setNoMoreData(boolean isNoMoreData);

	void setWalletListData(List<BN_Wallet_Record> walletRecords);
}
