/*
 * Entry screen for agency onboarding: it sets the header title and event handler, and its single
 * button opens FG_Agency_Auth under the same title.
 */
package com.android.medicine.activity.auth;

import android.content.Intent;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/** 机构入驻入口页 */
@EFragment(R.layout.fg_agency_auth_origin)
public class FG_Agency_Auth_Origin extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.agency_auth));
		headViewLayout.setHeadViewEvent(this);
	}

	@Click(R.id.tv_auth_immediately)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_auth_immediately: // 立即入驻
			// No arguments are passed, so FG_Agency_Auth reads auth_home as -1 and shows its
			// header view.
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_Agency_Auth.class.getName(),
					getString(R.string.agency_auth));
			startActivity(it);
			break;
		}
	}
}
