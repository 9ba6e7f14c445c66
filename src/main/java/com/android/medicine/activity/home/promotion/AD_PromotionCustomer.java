/*
 * An adapter for promotion customer rows, built on IV_PromotionCustomer views. In select mode each
 * row hides its message icon and shows a selected or unselected mark taken from the item's
 * isSelect flag.
 */
package com.android.medicine.activity.home.promotion;

import com.qw.qzforsaler.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.promotion.BN_PromotionCustomer;

/**
 * 推广客户列表
 */
public class AD_PromotionCustomer extends AD_MedicineBase<BN_PromotionCustomer> {

	/** 选择会员时（FG_SelectMyCustomers）每行显示是否选中 */
	private boolean isSelectMode;

	public AD_PromotionCustomer(Context context) {
		super(context);
	}

	public AD_PromotionCustomer(Context context, boolean isSelectMode) {
		super(context);
		this.isSelectMode = isSelectMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PromotionCustomer itemView;
		// Reuses the recycled row when one is offered; otherwise it builds a new one through the
		// generated IV_PromotionCustomer_.
		if (convertView != null) {
			itemView = (IV_PromotionCustomer) convertView;
		} else {
			itemView = IV_PromotionCustomer_.build(context);
		}
		itemView.bind(ts.get(position));
		// Applied after bind, so the select mark reflects the item's current flag each time the
		// row is drawn.
		if (isSelectMode) {
			itemView.iv_send_msg.setVisibility(View.GONE);
			itemView.iv_arrow.setBackgroundResource(ts.get(position).isSelect() ? R.drawable.img_select : R.drawable.img_no_select);
		}
		return itemView;
	}
}
