/*
 * Lets the user pick an agency kind and opens the next step for it. afterViews reads an optional
 * "auth_home" argument to choose between the header view, when no argument is given, and a
 * tab-style title bar. Each of the three buttons builds an AC_NoActionBar intent, starts it, and
 * then passes an event key string to Utils_Data.clickData. Single pharmacy and medical institution
 * both go to FG_Agency_Info_Edit, with "AgencyType" 0 or 1. The chain button goes to
 * FG_Agency_Auth_Info with no arguments.
 */
package com.android.medicine.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_agency_auth)
public class FG_Agency_Auth extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.rl_title)
	RelativeLayout rl_title;
	@ViewById(R.id.tv_title)
	TextView tv_title;

	/**
	 * -1 stands for opening without an "auth_home" argument, or with -1, and selects the
	 * header-view layout.
	 */
	private int auth_home = -1;

	@AfterViews
	void afterViews() {
		if (getArguments() != null) {
			auth_home = getArguments().getInt("auth_home", -1);
		}
		// Exactly one title area is visible: the header view with its event handler when
		// standalone, or the tab title bar otherwise.
		if (auth_home == -1) {
			rl_title.setVisibility(View.GONE);
			headViewLayout.setVisibility(View.VISIBLE);
			headViewLayout.setTitle(getString(R.string.agency_auth));
			headViewLayout.setHeadViewEvent(this);
		} else {
			rl_title.setVisibility(View.VISIBLE);
			headViewLayout.setVisibility(View.GONE);
			// The values 0, 1 and 2 map to the tab2, tab3 and tab4 strings; any other value leaves
			// tv_title with its layout text.
			if (auth_home == 0) {
				tv_title.setText(getString(R.string.ac_main_tab2));
			} else if (auth_home == 1) {
				tv_title.setText(getString(R.string.ac_main_tab3));
			} else if (auth_home == 2) {
				tv_title.setText(getString(R.string.ac_main_tab4));
			}
		}
	}

	@Click({ R.id.btn_single_pharmacy, R.id.btn_medical_institution,
			R.id.btn_chain_pharmacy_or_medical_institution })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_single_pharmacy:
			// 点击单体药店按钮时跳到机构信息编辑页面
			Bundle b_single_pharmacy = new Bundle();
			b_single_pharmacy.putInt("AgencyType", 0);// 单体药店
			// The bundle travels with the target fragment name and title, so the edit page
			// receives AgencyType 0 here and 1 in the next case.
			Intent it_single_pharmacy = AC_NoActionBar.createAnotationIntent(
					getActivity(), FG_Agency_Info_Edit.class.getName(),
					getString(R.string.agency_info), b_single_pharmacy);
			startActivity(it_single_pharmacy);

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_mechanism_dtyf));
			break;
		case R.id.btn_medical_institution:
			// 点击医疗机构按钮时跳到机构信息编辑页面
			Bundle b_medical_institution = new Bundle();
			b_medical_institution.putInt("AgencyType", 1);// 医疗机构
			Intent it_medical_institution = AC_NoActionBar
					.createAnotationIntent(getActivity(),
							FG_Agency_Info_Edit.class.getName(),
							getString(R.string.agency_info),
							b_medical_institution);
			startActivity(it_medical_institution);

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_mechanism_dtyl));
			break;
		case R.id.btn_chain_pharmacy_or_medical_institution:
			// 点击连锁药店按钮时跳到机构信息确认页面
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_Agency_Auth_Info.class.getName(),
					getString(R.string.agency_auth));
			// No AgencyType is passed here; FG_Agency_Auth_Info later sends AgencyType 2 to the
			// result page itself.
			startActivity(it);

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_mechanism_i));
			break;
		}
	}
}
