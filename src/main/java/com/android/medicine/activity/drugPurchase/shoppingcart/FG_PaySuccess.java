/*
 * Shows the purchase payment-success screen with a titled header and two actions, each of which
 * opens another screen in a fresh activity and then closes the current one. The header and views
 * are injected first, and afterViews configures the header once they exist.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugClassify.FG_ProClassify;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 采购 - 支付完成
 * 
 *
 */
@EFragment(R.layout.fg_paysuccess)
public class FG_PaySuccess extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById
	TextView tv_jxcg;
	@ViewById
	TextView tv_ckcgd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs only after view injection, so headViewLayout is non-null here; setHeadViewEvent
	 * registers this fragment to receive the header's events.
	 */
	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle("支付成功");
		headViewLayout.setHeadViewEvent(this);

	}

	/**
	 * tv_jxcg opens the product classification screen and tv_ckcgd opens the purchase order list,
	 * both with an empty third argument. Calling finish afterwards removes the success screen from
	 * the back stack, so pressing back does not return to it.
	 */
	@Click({ R.id.tv_jxcg, R.id.tv_ckcgd })
	void click(View view) {
		switch (view.getId()) {
		case R.id.tv_jxcg:
			Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ProClassify.class.getName(), "");
			startActivity(intent);
			getActivity().finish();
			break;
		case R.id.tv_ckcgd:

			Intent intent2 = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName(), "");
			startActivity(intent2);
			getActivity().finish();
			break;
		}
	}

}
