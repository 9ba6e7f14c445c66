/*
 * Shows a list of training items, each with a title, a publish date, a remote image and up to two
 * tags. setDatas replaces the list and refreshes, and a null list counts as empty. getView fills a
 * newly inflated or recycled row and loads the icon through showPicture. It then splits the tag
 * string on the literal separator _#QZSP#_ to fill the two tag views.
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
import com.android.medicine.bean.train.BN_TrainList;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_InnerTrain_List extends BaseAdapter {

	private Context mContext;
	List<BN_TrainList> mList;
	
	public AD_InnerTrain_List(Context context) {
		mContext = context;
	}

	public List<BN_TrainList> getList() {
		return mList;
	}

	public void setDatas(List<BN_TrainList> list) {
		mList = list;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_inner_train_list, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_train_name = (TextView) convertView.findViewById(R.id.tv_train_name);
			viewHolder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
			viewHolder.tv_tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.iv_inner_train = (SketchImageView) convertView.findViewById(R.id.iv_inner_train);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BN_TrainList info = (BN_TrainList) getItem(position);
		viewHolder.tv_train_name.setText(info.getTitle());
		viewHolder.tv_date.setText(info.getPublishDate());
		showPicture(info.getIcon(), viewHolder.iv_inner_train);
		// Both tag views get their visibility set on every path, because the row may be recycled
		// from one that showed tags.
		if (TextUtils.isEmpty(info.getTag())) {
			viewHolder.tv_tag1.setVisibility(View.GONE);
			viewHolder.tv_tag2.setVisibility(View.GONE);
		} else {
			// String.split drops trailing empty parts. So "A_#QZSP#_B" gives A and B, "A_#QZSP#_"
			// gives only A, and "_#QZSP#_B" gives an empty first tag followed by B.
			String[] tag = info.getTag().split("_#QZSP#_");
			String tag1 = "";
			String tag2 = "";
			// Three or more parts match neither branch, so both tags stay empty and both views are
			// hidden.
			if(tag.length == 2) {
				tag1 = tag[0];
				tag2 = tag[1];
			} else if(tag.length == 1) {
				tag1 = tag[0];
			} 
			if (TextUtils.isEmpty(tag1)) {
				viewHolder.tv_tag1.setVisibility(View.GONE);
			} else {
				viewHolder.tv_tag1.setVisibility(View.VISIBLE);
				viewHolder.tv_tag1.setText(tag1);
			}
			if (TextUtils.isEmpty(tag2)) {
				viewHolder.tv_tag2.setVisibility(View.GONE);
			} else {
				viewHolder.tv_tag2.setVisibility(View.VISIBLE);
				viewHolder.tv_tag2.setText(tag2);
			}
		}
		return convertView;
	}
	
	/**
	 * 显示图片
	 */
	private void showPicture(String url, SketchImageView iv) {
		// Resets visibility, display options and shape on each bind, so a reused view carries none
		// of its earlier settings into the new load.
		iv.setVisibility(View.VISIBLE);
		iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
		iv.setImageShape(SketchImageView.ImageShape.RECT);
		iv.displayImage(url);
	}

	class ViewHolder {
		TextView tv_train_name, tv_tag1, tv_tag2, tv_date;
		SketchImageView iv_inner_train;
	}
}
