/*
 * List adapter for BN_DiscoverSearchAssociateBodyList items. getView reuses a recycled
 * IV_Associative_SearchNR row or builds one through IV_Associative_SearchNR_.build, then binds the
 * item at that position.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;

public class AD_Associative_SearchNR extends  AD_MedicineBase<BN_DiscoverSearchAssociateBodyList> {
	private LayoutInflater inflater;
	private Context context;
	public AD_Associative_SearchNR(Context ctx) {
		super(ctx);
		this.context = ctx;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Associative_SearchNR entity;
		if (convertView == null) {
			entity = IV_Associative_SearchNR_.build(context);
		} else {
			// The cast assumes the list only ever hands back rows this adapter built; any other
			// view type would throw ClassCastException.
			entity = (IV_Associative_SearchNR) convertView;
		}
		entity.bind((BN_DiscoverSearchAssociateBodyList) getItem(position));
		return entity;
	}
}
