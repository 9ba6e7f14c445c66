/*
 * List adapter over strings. Each row shows one string and shows the mark image only on the row at
 * the selected index. Position doubles as the item id.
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

import java.util.List;

/**
 * The rows of ChoosePromotionView: one text per way, the selected one marked.
 */
public class WayAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> items;
	/**
	 * An index outside the list marks no row.
	 */
	private int selected;

	public WayAdapter(Context context, List<String> items, int selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	public void setSelected(int selected) {
		// Only the index changes. Rows show it once the list rebinds them, for example after
		// notifyDataSetChanged.
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows handed back for reuse keep their old state, so the text and mark are set on
			// every call. INVISIBLE keeps the mark's space, so texts stay aligned.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_way, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_way)).setText(items.get(position));
		((ImageView) convertView.findViewById(R.id.iv_way_selected))
				.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
