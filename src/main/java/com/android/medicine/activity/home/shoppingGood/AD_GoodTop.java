/*
 * Shows products in a draggable list as IV_GoodTop rows built with the user type. The edit flag
 * and one shared set of image options are applied on every bind. Calling setEditStatus redraws all
 * rows, and a debug message is logged each time a new row is built.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.widget.draglist.AD_DragBase;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_GoodTop extends AD_DragBase<BN_ShoppingGoodItem> {
	private Context context;
	private int userType;
	private DisplayOptions options;
	
	private boolean isEditStatus=false;

	public AD_GoodTop(Context context, int userType) {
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
		// Refreshing the list makes every visible row go back through initItemView.
		notifyDataSetChanged();
	}

	@Override
	public View initItemView(int position, View convertView, ViewGroup parent) {
		IV_GoodTop itemView;
		// A new row is built when there is no recycled view or while isMoving is set.
		if (convertView == null || isMoving) {
			itemView = IV_GoodTop_.build(context, userType);
			DebugLog.d("devtag","======================new converview====================");
		} else {
			itemView = (IV_GoodTop) convertView;
		}
		// The flag is set before bind, and again on every call, because recycled rows may hold an
		// old edit state.
		itemView.setEditStatus(isEditStatus);
		itemView.bind(ts.get(position), options, position);
		return itemView;
	}
}
