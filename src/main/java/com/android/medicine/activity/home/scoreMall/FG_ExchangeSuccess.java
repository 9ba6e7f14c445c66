/*
 * Confirmation screen shown after an exchange. It sets the header title and hides the header's
 * more item. The view button starts a screen hosting FG_ExchangeList and then calls
 * finishActivity.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_exchange_success)
public class FG_ExchangeSuccess extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	@ViewById
	Button bt_view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@AfterViews
	public void afterViews(){
		mHeadViewRelativeLayout.setTitle("兑换成功");
		mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
		mHeadViewRelativeLayout.setHeadViewEvent(this);
	}

	@Click(R.id.bt_view)
	void click(View v){
		switch (v.getId()) {
		case R.id.bt_view:
			// The exchange list is started before finishActivity, so it opens as this screen is
			// finished.
			Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),FG_ExchangeList.class.getName(), "");
			startActivity(intent);
			finishActivity();
			break;

		default:
			break;
		}
	}
}
