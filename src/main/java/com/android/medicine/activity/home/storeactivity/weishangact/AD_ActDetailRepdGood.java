/*
 * Supplies the gift rows of an activity detail. Each row is an IV_ActDetailRepdGood showing one
 * BN_ActGift from the base adapter's list ts.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_ActGift;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

/**
 * @描述 活动详情中的赠品列表
 */
public class AD_ActDetailRepdGood extends AD_MedicineBase<BN_ActGift> {
	private Context context;
	private DisplayOptions options;

	public AD_ActDetailRepdGood(Context context) {
		super(context);
		this.context = context;

		// One options object per adapter, with img_goods_default as the placeholder, shared by all
		// rows instead of being made per position.
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
				R.drawable.img_goods_default);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ActDetailRepdGood itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// A recycled row is reused as it is, so only bind changes its content for the new
			// position.
			itemView = (IV_ActDetailRepdGood) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_ActDetailRepdGood_.build(context);
		}

		// 3、绑定数据初始化
		itemView.bind(ts.get(position), options);
		// Every call binds before returning, so a recycled row never shows its old gift.
		return itemView;
	}

}
