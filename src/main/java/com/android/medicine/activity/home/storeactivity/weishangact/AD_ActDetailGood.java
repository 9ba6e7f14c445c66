/*
 * Supplies the rows of an activity detail goods list. Each row is an IV_ActDetailGood showing one
 * BN_ActDetailGood from the base adapter's list ts.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_ActDetailGood;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ActDetailGood extends AD_MedicineBase<BN_ActDetailGood> {
	private Context context;
	// 图片优化
	private DisplayOptions options;

	public AD_ActDetailGood(Context context) {
		super(context);
		this.context = context;

		// Built once with img_goods_default as the placeholder and passed to every row's bind.
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
				R.drawable.img_goods_default);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ActDetailGood itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// convertView comes from an earlier call of this getView, which only returns
			// IV_ActDetailGood, so it is reused rather than rebuilt.
			itemView = (IV_ActDetailGood) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_ActDetailGood_.build(context);
		}

		// 3、绑定数据初始化
		itemView.bind(ts.get(position), options);
		// The same view object is returned whether it was reused or newly built, after bind has
		// written the item at position into it.
		return itemView;
	}

}
