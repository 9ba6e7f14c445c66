/*
 * Reuses a recycled IV_QueryAgencyResult when one is offered and otherwise builds one with
 * IV_QueryAgencyResult_.build. It then binds the item at the position. getCount returns zero while
 * the list is null.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.loginAndRegist.BN_QueryAgencyBodyList;

/**
 * 含义：商家代理商信息列表适配器
 */
public class AD_QueryAgencyResult extends AD_MedicineBase<BN_QueryAgencyBodyList> {

	private Context context;

	public AD_QueryAgencyResult(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_QueryAgencyResult iv = null;
        if (convertView != null) {
        	iv = (IV_QueryAgencyResult) convertView;
        } else {
            iv = IV_QueryAgencyResult_.build(context);
        }
        iv.bind(getItem(position));
        return iv;
	}

	@Override
	public BN_QueryAgencyBodyList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is asked for before data is set.
		return ts == null ? 0 : ts.size();
	}

}
