/*
 * Shows the outcome of an agency application. afterViews reads "AgencyType" and "auth_home". With
 * no AgencyType (-1) it shows the tab title bar and the processing text on the button; otherwise
 * it shows the header view and an acknowledge button. Types 0, 1 and -1 show the under-review
 * text, while any other value, such as 2 from FG_Agency_Auth_Info, shows the finished tip.
 */
package com.android.medicine.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_agency_auth_result)
public class FG_Agency_Auth_Result extends FG_MedicineBase {

	/**
	 * -1 means no AgencyType argument was given, which is the in-tab state.
	 */
	private int mAgencyType = -1;
	private int auth_home = -1;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.btn_complete)
	Button btn_complete;
	@ViewById(R.id.rl_title)
	RelativeLayout rl_title;
	@ViewById(R.id.tv_title)
	TextView tv_title;

	@AfterViews
	void afterViews() {
		// The header title is set even when the branch below hides the header.
		headViewLayout.setTitle(getString(R.string.agency_auth));
		headViewLayout.setHeadViewEvent(this);

		if (getArguments() != null) {
			mAgencyType = getArguments().getInt("AgencyType", -1);
			auth_home = getArguments().getInt("auth_home", -1);
		}

		// 入驻中的tab显示
		if (mAgencyType == -1) {
			rl_title.setVisibility(View.VISIBLE);
			headViewLayout.setVisibility(View.GONE);
			btn_complete.setText(getString(R.string.auth_processing));
			// Uses the same 0/1/2 tab mapping as FG_Agency_Auth; other values leave the title text
			// unchanged.
			if (auth_home == 0) {
				tv_title.setText(getString(R.string.ac_main_tab2));
			} else if (auth_home == 1) {
				tv_title.setText(getString(R.string.ac_main_tab3));
			} else if (auth_home == 2) {
				tv_title.setText(getString(R.string.ac_main_tab4));
			}
		} else {
			rl_title.setVisibility(View.GONE);
			headViewLayout.setVisibility(View.VISIBLE);
			btn_complete.setText(getString(R.string.haode));
		}

		// 0: 单体药店, 1: 医疗机构
		if (mAgencyType == 0
				|| mAgencyType == 1
				|| mAgencyType == -1) {
			tv_name.setText(R.string.info_check_process);
		} else {
			tv_name.setText(R.string.auth_finish_tip);
		}
	}

	private void completeClick() {
		// In the in-tab state (-1) the button does nothing; otherwise it jumps to the first
		// activity.
		if (mAgencyType != -1) {
			// 跳转到首页
			Utils_Constant.jump2FirstActivity(getActivity());
		}
	}

	@Click(R.id.btn_complete)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_complete:
			completeClick();
			break;
		}
	}
}
