/*
 * Displays a fixed list of purchased items and their total, both taken from the fragment
 * arguments, without fetching anything.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.uploadInvoice.BN_QueryOrderDetailBodyData;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 已购药品列表的Fragment
 */

@EFragment(R.layout.fg_purchased_goods_new)
public class FG_PurchasedGoods extends FG_MedicineBase {

	private FragmentActivity context;
	private AD_PurchasedGoods adapter;
	private List<BN_QueryOrderDetailBodyData> purchasedList;
	private double totalPrice;

	@ViewById(R.id.tv_sum)
	TextView tv_sum;
	@ViewById(R.id.listView)
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		adapter = new AD_PurchasedGoods(context);
		// Arguments must be set, with a serializable list under "purchasedList"; a missing
		// "totalPrice" shows as 0.0.
		Bundle bundle = getArguments();
		purchasedList = (List<BN_QueryOrderDetailBodyData>) bundle.getSerializable("purchasedList");
		totalPrice = bundle.getDouble("totalPrice", 0.0);
	}

	@AfterViews
	void afterViews() {
		listView.setAdapter(adapter);
		adapter.setDatas(purchasedList);

		// The total is formatted by the tv_total_price string resource, with totalPrice as its
		// only argument.
		tv_sum.setText(context.getString(R.string.tv_total_price,
				totalPrice));
	}
}
