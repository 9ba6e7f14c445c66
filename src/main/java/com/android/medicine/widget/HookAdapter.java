/*
 * Supplies one row per string for the picker popup's list and highlights the row whose index
 * equals isSelect with a different text colour and a visible check icon.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

class HookAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	/**
	 * Index of the highlighted row; a value outside 0 to length minus 1, such as -1, highlights no
	 * row.
	 */
	private int isSelect = 0;

	HookAdapter(String[] items, Context context, int defaultSelected) {
		super();
		this.context = context;
		this.items = items;
		this.isSelect = defaultSelected;
	}

	@Override
	public int getCount() {
		// items must be non-null.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
		// Triggers a redraw so that the highlight moves at once.
		notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call and convertView is not reused, so a row's look
		// comes only from items and isSelect.
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_hook_popwindow, null);
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
		ImageView iv_title_selected_icon = (ImageView) v
				.findViewById(R.id.iv_title_selected_icon);

		tv_title.setText(items[position]);
		if (isSelect == position) {
			tv_title.setTextColor(context.getResources().getColor(
					R.color.color_01));
			iv_title_selected_icon.setVisibility(View.VISIBLE);
		} else {
			tv_title.setTextColor(context.getResources().getColor(
					R.color.color_06));
			iv_title_selected_icon.setVisibility(View.GONE);
		}
		return v;
	}

}
