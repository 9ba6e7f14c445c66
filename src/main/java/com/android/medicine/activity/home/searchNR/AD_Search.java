/*
 * Adapter for BN_SearchKeywordBodyKeyword entries. getView turns a recycled IV_Search row, or a
 * new one built by IV_Search_.build, into the row for the item at that position.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;

public class AD_Search extends AD_MedicineBase<BN_SearchKeywordBodyKeyword> {
	private LayoutInflater inflater;
	private Context context;
	public AD_Search(Context ctx) {
		super(ctx);
		this.context = ctx;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Search entity;
		if (convertView == null) {
			entity = IV_Search_.build(context);
		} else {
			entity = (IV_Search) convertView;
		}
		// getItem comes from the base adapter, so this cast relies on the list holding only
		// BN_SearchKeywordBodyKeyword items.
		entity.bind((BN_SearchKeywordBodyKeyword) getItem(position));
		return entity;
	}
}
