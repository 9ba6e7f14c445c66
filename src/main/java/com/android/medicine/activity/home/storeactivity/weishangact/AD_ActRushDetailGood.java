/*
 * Supplies the goods rows of a rush-purchase activity detail. Each row is an IV_ActRushDetailGood
 * bound to one BN_ActRushDetailGood from the base adapter's list ts.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_ActRushDetailGood;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ActRushDetailGood extends AD_MedicineBase<
		BN_ActRushDetailGood> {
	private Context context;
	// 图片优化
	private DisplayOptions options;

	public AD_ActRushDetailGood(Context context) {
		super(context);
		this.context = context;

		// Created once in the constructor with img_goods_default as the placeholder, so every row
		// shares the same loader options.
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
				R.drawable.img_goods_default);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ActRushDetailGood itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// This getView only returns IV_ActRushDetailGood views, so a recycled convertView can
			// be cast and reused without building a new one.
			itemView = (IV_ActRushDetailGood) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_ActRushDetailGood_.build(context);
		}

		// 3、绑定数据初始化
		itemView.bind(ts.get(position), options);
		// Returned after bind, so a reused row never keeps its old item.
		return itemView;
	}

}
