/*
 * Supplies the rows of an activity list. Each row is an IV_WeiShangAct bound to one
 * BN_WeiShangActItem from the base adapter's list ts, using image options shared by all rows.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

/**
 * @描述微商-活动列表
 */
public class AD_WeiShangAct extends AD_MedicineBase<BN_WeiShangActItem> {
	private Context context;
	//图片优化
	private DisplayOptions options;
	
	public AD_WeiShangAct(Context context) {
		super(context);
		this.context = context;
		// Made once per adapter with img_goods_default as the placeholder, so getView passes the
		// same object to every row.
		options=ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_WeiShangAct itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// This getView only returns IV_WeiShangAct views, so a recycled convertView can be
			// cast and reused.
			itemView = (IV_WeiShangAct) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_WeiShangAct_.build(context);
		}

		// 3、绑定数据初始化
		itemView.bind(ts.get(position),options);
		// Reused and new rows alike are bound before being returned.
		return itemView;
	}

}
