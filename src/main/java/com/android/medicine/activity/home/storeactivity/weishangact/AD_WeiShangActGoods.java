/*
 * Supplies the rows of a hot-goods list. Each row is an IV_WeiShangActGoods bound to one
 * BN_WeiShangActGoods from the base adapter's list ts. A type value fixed at construction is
 * handed to every new row.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_WeiShangActGoods;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

/**
 * Discription:门店-微商-热卖商品
 */
public class AD_WeiShangActGoods extends AD_MedicineBase<BN_WeiShangActGoods> {

	private Context context;
	/**
	 * Set once in the constructor and never changed, so every row this adapter builds gets the
	 * same type.
	 */
	private int type;
	//图片优化
	private DisplayOptions options;

	public AD_WeiShangActGoods(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
		// Made once and shared by all rows, with img_goods_default as the placeholder.
		options=ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_WeiShangActGoods itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// Reused rows keep the type they were built with. Because this adapter's type never
			// changes, a reused row and a newly built row agree.
			itemView = (IV_WeiShangActGoods) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_WeiShangActGoods_.build(context, type);
		}

		// 3、绑定数据初始化
		itemView.bind(ts.get(position),options);
		// type reaches a row only through build, while bind receives only the item and the
		// options.
		return itemView;
	}

}
