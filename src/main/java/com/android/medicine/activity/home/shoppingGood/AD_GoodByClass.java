/*
 * Shows the products of one category in a draggable list. Each row is an IV_ShoppingGood built
 * with the edit listener and the user type. The adapter-wide edit flag and one shared set of image
 * options are applied each time a row is bound. Rows are rebuilt rather than reused while isMoving
 * is set.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.widget.draglist.AD_DragBase;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_GoodByClass extends AD_DragBase<BN_ShoppingGoodItem> {
	private Context context;
	private int userType;
	/**
	 * The listener is passed only when a row view is built. Set it before rows exist, because a
	 * reused view keeps the listener it was built with.
	 */
	private AD_ShoppingGood.OnClickEditListener listener;
	private DisplayOptions options;
	
	private boolean isEditStatus=false;

	public AD_GoodByClass(Context context, int userType) {
		super(context);
		this.userType = userType;
		this.context = context;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	public boolean isEditStatus() {
		return isEditStatus;
	}

	public void setEditStatus(boolean isEditStatus) {
		this.isEditStatus = isEditStatus;
		notifyDataSetChanged();
	}

	@Override
	public View initItemView(int position, View convertView, ViewGroup parent) {
		IV_ShoppingGood itemView;
		// A recycled row is reused only when isMoving is false; otherwise a new row is built.
		if (convertView == null || isMoving) {
			itemView = IV_ShoppingGood_.build(context, listener, userType);
		} else {
			itemView = (IV_ShoppingGood) convertView;
		}
		// The flag is set on every bind because a reused row may still show the previous edit
		// state.
		itemView.setEditStatus(isEditStatus);
		itemView.bind(ts.get(position), options, position);
		return itemView;
	}

	/**
	 * This only affects rows built after the call.
	 */
	public void setOnClickEditListener(AD_ShoppingGood.OnClickEditListener listener) {
		this.listener = listener;
	}
}
