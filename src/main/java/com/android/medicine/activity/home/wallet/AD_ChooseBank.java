/*
 * Lists withdrawal accounts and marks one as chosen. setSelectedPos stores the chosen index and
 * refreshes the list, and getView tells each row whether its position matches that index.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.wallet.BN_BankAccountManage;

/**
 * 选择提现账户列表：选中的账户打勾
 */
public class AD_ChooseBank extends AD_MedicineBase<BN_BankAccountManage> {

	/**
	 * -1 matches no position, so no row is checked until setSelectedPos is called.
	 */
	private int selectedPos = -1;

	private Context mContext;

	public AD_ChooseBank(Context context) {
		super(context);
		this.mContext = context;
	}

	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		IV_ChooseBank v;
		if (convertView == null) {
			v = IV_ChooseBank_.build(mContext);
		} else {
			v = (IV_ChooseBank) convertView;
		}
		v.bind(ts.get(position), position == selectedPos);
		return v;
	}
}
