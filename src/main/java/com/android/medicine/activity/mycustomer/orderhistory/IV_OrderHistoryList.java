/*
 * Single order-history row. bind writes the order id, customer name, order time and a tag into the
 * injected text views. A type of "Q" gives the tag the coupon label on a red background, and any
 * other type gives it the sales-product label on an orange background.
 */
package com.android.medicine.activity.mycustomer.orderhistory;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.mycustomer.orderhistory.paramModel.BN_OrderHistoryQueryList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_history)
public class IV_OrderHistoryList extends LinearLayout {

	@ViewById(R.id.order_num)
	TextView order_num;

	@ViewById(R.id.order_user)
	TextView order_user;

	@ViewById(R.id.order_time)
	TextView order_time;

	@ViewById(R.id.order_tag)
	TextView order_tag;

	Context mContext;

	public IV_OrderHistoryList(Context context) {
		super(context);
		this.mContext = context;
	}

	public void bind(BN_OrderHistoryQueryList list) {
		// The order id and customer name are passed as format arguments to string resources, so
		// each resource supplies the surrounding wording.
		order_num.setText(mContext.getString(R.string.order_id, list.getOrderId()));
		order_user.setText(mContext.getString(R.string.cutomer_name, list.getCustomerName()));
		order_time.setText(list.getOrderTime());
		// getType() must be non-null here, because equals is called on it directly for both the
		// text and the background.
		order_tag.setText(list.getType().equals("Q") ? mContext.getString(R.string.tv_coupon) : mContext.getString(R.string.sales_product));
		order_tag.setBackgroundResource(list.getType().equals("Q") ? R.drawable.background_red_with_corner : R.drawable.background_orange_with_corner);
	}
}
