/*
 * Backs the search suggestion list and uses IV_ImDrugAssociative itself as the row view. A new row
 * is built through the generated IV_ImDrugAssociative_ factory only when there is no view to
 * recycle. Otherwise the recycled view is cast back and rebound with the item at the current
 * position.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;

public class AD_ImDrugAssociative extends AD_MedicineBase<BN_DiscoverSearchAssociateBodyList>{

	private Context context;
	private LayoutInflater inflater;
	
	public AD_ImDrugAssociative(Context context) {
		super(context);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ImDrugAssociative ivAssociative_Search;
		if (convertView == null) {
			ivAssociative_Search = IV_ImDrugAssociative_.build(context);
		}else {
			// The cast works because every row this adapter returns is an IV_ImDrugAssociative.
			ivAssociative_Search = (IV_ImDrugAssociative) convertView;
		}
		
		ivAssociative_Search.bind((BN_DiscoverSearchAssociateBodyList)getItem(position));
		
		return ivAssociative_Search;
	}

}
