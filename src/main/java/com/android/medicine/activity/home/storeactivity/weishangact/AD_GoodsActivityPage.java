/*
 * Supplies the rows of an activity list. Each row is an IV_GoodsAcivityPage bound to one
 * BN_WeiShangActItem, and every row receives the same timeStatus.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;

/**
 * @描述微商-活动的List
 */
public class AD_GoodsActivityPage extends AD_MedicineBase<BN_WeiShangActItem> {

	private Context context;
	// 提示类别
	private int timeStatus = 2;

	/**
	 * This is the only constructor, so the field's initial 2 is always overwritten by the caller's
	 * value.
	 */
	public AD_GoodsActivityPage(Context context, int timeStatus) {
		super(context);
		this.context = context;
		this.timeStatus = timeStatus;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_GoodsAcivityPage itemView;
		// 1、复用旧的视图对象
		if (convertView != null) {
			// A recycled row is reused, and bind below rewrites it with the new item and
			// timeStatus.
			itemView = (IV_GoodsAcivityPage) convertView;
		} else {
			// 2、否则，创建新的视图对象
			itemView = IV_GoodsAcivityPage_.build(context);
		}

		// 3、绑定数据初始化
		itemView.bind(ts.get(position), timeStatus);

		// The row is returned only after bind, so a reused view carries the current position's
		// data.
		return itemView;
	}

}
