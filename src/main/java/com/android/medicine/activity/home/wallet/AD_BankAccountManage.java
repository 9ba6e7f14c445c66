/*
 * Adapts BN_BankAccountManage items to list rows. Each row is an IV_BankAccountManage view that is
 * built once and then rebound to the account at its position.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.wallet.BN_BankAccountManage;

/**
 * 银行账户管理列表：每行一个已绑定的银行卡或支付宝账户
 */
public class AD_BankAccountManage extends AD_MedicineBase<BN_BankAccountManage> {

	/**
	 * Holds the same context passed to the base class; it is used to build new rows.
	 */
	private Context mContext;

	public AD_BankAccountManage(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		IV_BankAccountManage v;
		if (convertView == null) {
			v = IV_BankAccountManage_.build(mContext);
		} else {
			v = (IV_BankAccountManage) convertView;
		}
		v.bind(ts.get(position));
		return v;
	}
}
