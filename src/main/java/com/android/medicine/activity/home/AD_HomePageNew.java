/*
 * Lays out home-page entries in a three-column grid, showing each entry's name and an icon chosen
 * from a fixed drawable table by the entry's position value. setDatas swaps in a new list and
 * refreshes, and getCount and getItem treat a null list as empty. getView hides the right divider
 * on the third column and the bottom divider on the last row, using getTotalLine to find that row.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import java.util.List;

public class AD_HomePageNew extends BaseAdapter {
	private Context mContext;
	List<BN_HomePageNew> mList;
	/**
	 * Holds nine drawables, so an entry's getPosition must be 0 to 8; any other value throws
	 * ArrayIndexOutOfBoundsException in getView.
	 */
	int [] home_page_func_img= new int[]{R.drawable.icon_training,R.drawable.icon_business,R.drawable.icon_exam,
			R.drawable.icon_information,R.drawable.icon_activity,R.drawable.icon_members,R.drawable.btn_homepage_tuiguangma,R.drawable.icon_integralmall,R.drawable.icon_yaocaigou};

	public AD_HomePageNew(Context context) {
		mContext = context;
	}

	public void setDatas(List<BN_HomePageNew> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_page_new, null);
			viewHolder = new ViewHolder();
			viewHolder.line_bottom = convertView.findViewById(R.id.line_bottom);
			viewHolder.line_right = convertView.findViewById(R.id.line_right);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			viewHolder.iv_corner = (ImageView) convertView.findViewById(R.id.iv_corner);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An item's row number is position / 3 + 1. With 7 items getTotalLine is 3: position 5 is
		// in row 2 and keeps its line, while position 6 is in row 3 and loses it. With 6 items,
		// positions 3 to 5 all lose it.
		if (position / 3 + 1 != getTotalLine()
				&& position + 1 != getCount()) {//最后一整行不显示横线
			viewHolder.line_bottom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line_bottom.setVisibility(View.GONE);
		}

		// Positions 2, 5 and 8 sit in the third column, give (position + 1) % 3 == 0, and hide the
		// right divider.
		if ((position + 1) % 3 == 0) {
			viewHolder.line_right.setVisibility(View.GONE);
		} else {
			viewHolder.line_right.setVisibility(View.VISIBLE);
		}
		
	
		BN_HomePageNew info = (BN_HomePageNew) getItem(position);
		viewHolder.tv_name.setText(info.getName());
		viewHolder.iv_logo.setImageResource(home_page_func_img[info.getPosition()]);
		return convertView;
	}

	/**
	 * 获取总行数
	 */
	private int getTotalLine() {
		// Divides the count by 3 and rounds up: 7 gives 3, 6 gives 2, 0 gives 0.
		return getCount() % 3 == 0 ? getCount() / 3
				: getCount() / 3 + 1;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		View line_bottom;
		View line_right;
		TextView tv_name;
		ImageView iv_logo, iv_corner;
	}
}
