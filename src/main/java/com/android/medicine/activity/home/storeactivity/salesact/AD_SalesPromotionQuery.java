/*
 * List adapter that draws promotion query rows, reusing recycled row views and binding each row
 * with its item plus one status value set by the caller.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBodyList;

public class AD_SalesPromotionQuery extends AD_MedicineBase<BN_SalesPromotionQueryBodyList> {

	private Context context;
	private int status;

	public AD_SalesPromotionQuery(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * One status is shared by all rows and is only read in getView, so rows already on screen keep
	 * the old value until they are redrawn.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public BN_SalesPromotionQueryBodyList getItem(int position) {
		// Reads straight from the base class list, so the position must be within its size.
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SalesListQuery promotionQueryItemView;
		if (convertView != null) {
			// The cast relies on every row this adapter returns being an IV_SalesListQuery.
			promotionQueryItemView = (IV_SalesListQuery) convertView;
		} else {
			// A new row view is built only when the list has none to recycle.
			promotionQueryItemView = IV_SalesListQuery_.build(context);
		}
		promotionQueryItemView.bind(getItem(position), status);
		return promotionQueryItemView;
	}
}
