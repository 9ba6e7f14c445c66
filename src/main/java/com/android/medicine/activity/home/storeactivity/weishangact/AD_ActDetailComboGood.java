/*
 * Supplies the rows of an activity detail list of combo items. Each row is an
 * IV_ActDetailComboGood bound to one BN_ActDetailCombo taken from the base adapter's list ts.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_ActDetailCombo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

/**
 * @描述 活动详情，combo,换购,商品列表
 */
public class AD_ActDetailComboGood extends AD_MedicineBase<BN_ActDetailCombo> {
	private Context context;
	private DisplayOptions options;
	
	public AD_ActDetailComboGood(Context context) {
		super(context);
		this.context = context;
		
		// Made once per adapter and shared by every row, so getView does not rebuild loader
		// options for each position.
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ActDetailComboGood itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// The cast holds because this getView only returns IV_ActDetailComboGood views.
			itemView = (IV_ActDetailComboGood) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_ActDetailComboGood_.build(context);
		}
		
		// 3、绑定数据初始化
		itemView.bind(ts.get(position),options);
		// Reused views are rebound on every call, so bind has to reset every widget the previous
		// item changed.
		return itemView;
	}

}
