/*
 * Adapter that shows wallet records, building or reusing an IV_Wallet_Detail row per position and
 * binding it with the record and the adapter's wallet category.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.wallet.BN_Wallet_Record;

public class AD_WalletDetail extends AD_MedicineBase<BN_Wallet_Record> {
	/**
	 * 随着不同的分类，传递的资源不一样。
	 */
	private Context mContext;
	/**
	 * Defaults to WalletType.ALL, but the only constructor overwrites it; the value is passed
	 * unchanged to every row's bind.
	 */
	int walletType = WalletType.ALL.value();

	public AD_WalletDetail(Context mContext,int walletType) {
		super(mContext);
		this.mContext = mContext;
		this.walletType = walletType;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_Wallet_Record getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if records before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Wallet_Detail iv_wallet_detail;
		if (convertView == null) {
			iv_wallet_detail =  IV_Wallet_Detail_.build(mContext);
		} else {
			iv_wallet_detail = (IV_Wallet_Detail) convertView;
		}

		iv_wallet_detail.bind(getItem(position),walletType);
		
		return iv_wallet_detail;
	}

}
