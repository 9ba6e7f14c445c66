/*
 * Shows discount packages in a draggable list, with an edit mode that applies to all rows.
 * Changing edit mode redraws every row. Each row is a new IV_DiscountPackage, given the current
 * edit flag before it is bound to its package.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.shoppingGoods.BN_DiscountPackage;
import com.android.medicine.widget.draglist.AD_DragBase;

public class AD_DiscountPackage extends AD_DragBase<BN_DiscountPackage> {
	private Context context;

	public boolean isEditStatus() {
		return isEditStatus;
	}

	/**
	 * Calling notifyDataSetChanged makes every visible row rebuild with the new flag.
	 */
	public void setEditStatus(boolean isEditStatus) {
		this.isEditStatus = isEditStatus;
		 notifyDataSetChanged();
	}

	private boolean isEditStatus=false;
	public AD_DiscountPackage(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Holds the last hidden position that was not -1; it starts at -1.
	 */
	private int mInvisilePositionTemp = -1;

	@Override
	public void setInvisiblePosition(int invisilePosition) {
		super.setInvisiblePosition(invisilePosition);
		 // A -1 still reaches the base class, but it does not overwrite the stored position.
		 if (invisilePosition != -1) {
			 mInvisilePositionTemp = invisilePosition;
		 }
	}

	@Override
	public View initItemView(int position, View convertView, ViewGroup parent) {

		IV_DiscountPackage itemView;
		// A new view is built on every call and convertView is ignored, so no row carries state
		// from an earlier package.
		itemView = IV_DiscountPackage_.build(context);
		itemView.setEditStatus(isEditStatus);
		itemView.bind(ts.get(position));
		return itemView;
	}
}
