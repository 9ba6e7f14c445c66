/*
 * Shows pharmacy products in a draggable list. Each row is an IV_GoodCoupon built with the user
 * type. The edit flag and shared image options are applied on every bind, and changing the flag
 * redraws all rows.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingGoods.BN_PharmacyProduct;
import com.android.medicine.widget.draglist.AD_DragBase;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_GoodCoupon extends AD_DragBase<BN_PharmacyProduct> {
	private Context context;
	private int userType;
	private DisplayOptions options;
	
	private boolean isEditStatus=false;

	public AD_GoodCoupon(Context context, int userType) {
		super(context);
		this.userType = userType;
		this.context = context;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
				R.drawable.img_goods_default);
	}

	public boolean isEditStatus() {
		return isEditStatus;
	}

	/**
	 * notifyDataSetChanged makes every visible row go back through initItemView and pick up the
	 * new flag.
	 */
	public void setEditStatus(boolean isEditStatus) {
		this.isEditStatus = isEditStatus;
		notifyDataSetChanged();
	}

	@Override
	public View initItemView(int position, View convertView, ViewGroup parent) {
		IV_GoodCoupon itemView;
		// Rows are rebuilt instead of recycled while isMoving is set or when no view is passed in.
		if (convertView == null || isMoving) {
			itemView = IV_GoodCoupon_.build(context, userType);
		} else {
			itemView = (IV_GoodCoupon) convertView;
		}
		// The flag is reapplied here so that a recycled row cannot keep an older edit state.
		itemView.setEditStatus(isEditStatus);
		itemView.bind(ts.get(position), options, position);
		return itemView;
	}

}
