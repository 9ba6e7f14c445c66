/*
 * List adapter for BN_MallOrder items: it reuses IV_ExchangeList rows and binds each one to its
 * order, using image options that fall back to a default goods picture.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.scoreMall.BN_MallOrder;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ExchangeList extends AD_MedicineBase<BN_MallOrder> {
	private Context context;
	private DisplayOptions displayOptions;
	public AD_ExchangeList(Context context) {
		super(context);
		this.context = context;
		// Created once and shared by every row this adapter binds.
		displayOptions = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}
	
	@Override
	public BN_MallOrder getItem(int position) {
		return ts.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		IV_ExchangeList iv;
		// A recycled row is cast back to IV_ExchangeList, which holds because this adapter only
		// creates such rows; every row is rebound to the item at its current position.
		if (convertView == null) {
			iv = IV_ExchangeList_.build(context);
		} else {
			iv = (IV_ExchangeList) convertView;
		}
		
		iv.bind(getItem(position),displayOptions);
		
		return iv;
	}
	
}
