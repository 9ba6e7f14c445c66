/*
 * Shows categories as rows in a draggable list. Each row is inflated from drag_list_item and shows
 * the category name and its product count. The drag state (isMoving) inherited from AD_DragBase
 * decides whether a recycled row may be reused.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.bean.shoppingGoods.BN_Category;
import com.android.medicine.widget.draglist.AD_DragBase;
import com.qw.qzforsaler.R;

public class AD_Classes extends AD_DragBase<BN_Category> {
	private Context mContext;

	public AD_Classes(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View initItemView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row is inflated when no recycled view is given or when isMoving is set; only
		// otherwise is convertView reused.
		if (view == null || isMoving) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.drag_list_item, null);
		}
		TextView titleTv = (TextView) view
				.findViewById(R.id.drag_item_title_tv);
		ImageView iv_line_list = (ImageView) view.findViewById(R.id.iv_line_list);
		// The line image is hidden on every row, recycled or new.
		iv_line_list.setVisibility(View.GONE);
		titleTv.setText(ts.get(position).getClassName());
		TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
		
		// Appending "" turns the int count into text, because TextView.setText(int) would treat a
		// bare int as a string resource id.
		tv_number.setText(ts.get(position).getProCount() + "");
		return view;
	}

}
