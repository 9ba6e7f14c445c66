/*
 * Shows training categories in a three-column grid, each with a name and a logo. The logo is a
 * bundled drawable when the category has no image URL, and a loaded remote image otherwise.
 * setDatas replaces the list and refreshes, and a null list counts as empty. getView hides the
 * right line on the third column and the bottom line on the last row.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.newtrain.BN_Train_New;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_TrainNew extends BaseAdapter {
	private Context mContext;
	List<BN_Train_New> mList;

	public AD_TrainNew(Context context) {
		mContext = context;
	}

	public void setDatas(List<BN_Train_New> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_train_new, null);
			viewHolder = new ViewHolder();
			viewHolder.line_bottom = convertView.findViewById(R.id.line_bottom);
			viewHolder.line_right = convertView.findViewById(R.id.line_right);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.iv_logo = (SketchImageView) convertView
					.findViewById(R.id.iv_logo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// With 5 items getTotalLine is 2: positions 0 to 2 are in row 1 and keep the line, while
		// positions 3 and 4 are in row 2 and lose it.
		if (position / 3 + 1 != getTotalLine() && position + 1 != getCount()) {// 最后一整行不显示横线
			viewHolder.line_bottom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line_bottom.setVisibility(View.GONE);
		}

		if ((position + 1) % 3 == 0) {
			viewHolder.line_right.setVisibility(View.GONE);
		} else {
			viewHolder.line_right.setVisibility(View.VISIBLE);
		}

		BN_Train_New info = (BN_Train_New) getItem(position);
		viewHolder.tv_name.setText(info.getClassName());
		// Both branches set the image, so a recycled view is given this category's logo either way
		// rather than keeping the previous one.
		if(TextUtils.isEmpty(info.getClassImg())){
			viewHolder.iv_logo.setImageResource(info.getClassImgRes());
		}else{
			showPicture(info.getClassImg(), viewHolder.iv_logo);
		}
		return convertView;
	}

	/**
	 * 获取总行数
	 */
	private int getTotalLine() {
		// Divides the count by 3 and rounds up: 5 gives 2, 3 gives 1, 0 gives 0.
		return getCount() % 3 == 0 ? getCount() / 3 : getCount() / 3 + 1;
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

	/**
	 * 显示图片
	 */
	private void showPicture(String url, SketchImageView iv) {
		iv.setVisibility(View.VISIBLE);
		iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
		iv.setImageShape(SketchImageView.ImageShape.RECT);
		iv.displayImage(url);
	}
	
	class ViewHolder {
		View line_bottom;
		View line_right;
		TextView tv_name;
		SketchImageView iv_logo;
	}
}
