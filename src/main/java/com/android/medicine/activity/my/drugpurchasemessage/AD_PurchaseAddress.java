/*
 * Adapts the BN_Address beans kept in the base class's ts list into IV_PurchaseMessageAddress
 * rows. A row is built from the generated IV_PurchaseMessageAddress_ class only when the list
 * offers no recycled view, and each row is then bound to the address at its position.
 */
package com.android.medicine.activity.my.drugpurchasemessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.receieveAddress.BN_Address;

public class AD_PurchaseAddress extends AD_MedicineBase<BN_Address> {

	private Context context;

	public AD_PurchaseAddress(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_Address getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PurchaseMessageAddress iv_purchaseMessageAddress;
		if (convertView == null) {
			iv_purchaseMessageAddress = IV_PurchaseMessageAddress_.build(context);
		} else {
			iv_purchaseMessageAddress = (IV_PurchaseMessageAddress) convertView;
		}
		iv_purchaseMessageAddress.bind(getItem(position));
		return iv_purchaseMessageAddress;
	}
}
