/*
 * Shows shopping products as a plain list of IV_ShoppingGood rows. Each row gets the user type and
 * the edit listener when it is built, and the shared image options plus its position each time it
 * is bound. OnClickEditListener lets the host react when a row asks to change stock, top placement
 * or class.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ShoppingGood extends AD_MedicineBase<BN_ShoppingGoodItem> {
	private Context context;
	private int userType;
	private OnClickEditListener listener;
	private DisplayOptions options;

	public AD_ShoppingGood(Context context, int userType) {
		super(context);
		this.userType = userType;
		this.context = context;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		IV_ShoppingGood itemView;
		// A recycled row is rebound as is. It keeps the listener it was built with, even if a
		// newer one has been set.
		if (convertView != null) {
			itemView = (IV_ShoppingGood) convertView;
		} else {
			// The listener must be set before the first rows are built, or those rows get whatever
			// listener the field held when they were built.
			itemView = IV_ShoppingGood_.build(context, listener, userType);
		}
		// The position is passed along so that the row can report it back through the listener
		// callbacks.
		itemView.bind(ts.get(i), options, i);
		return itemView;
	}

	public void setOnClickEditListener(OnClickEditListener listener) {
		this.listener = listener;
	}

	/**
	 * Each callback receives the row position and the product id of the row that raised it.
	 */
	public interface OnClickEditListener {
		public void onclickChangeStock(int pos,String productId);
		public void onclickChangeTop(int pos,String productId);
		public void onclickChangeClass(int pos,String productId);
		
	}
}
