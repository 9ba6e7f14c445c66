/*
 * Shows the stored user name and opens the password-change screen when the modify-password row is
 * tapped.
 */
package com.android.medicine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_account_manage)
public class FG_AccountManage extends FG_MedicineBase {
	@ViewById(R.id.account_tv)
	TextView account_tv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Click(R.id.modify_password_ll)
	void modifyPwdclick() {
		// Passes the FG_PwdChange class name and the change_password title to AC_ContainFGBase to
		// build the intent that is started.
		Intent pwdChangeIntent = AC_ContainFGBase
				.createAnotationIntent(getActivity(), FG_PwdChange.class
						.getName(), getString(R.string.change_password));
		startActivity(pwdChangeIntent);
	}

	@AfterViews
	public void afterViews() {
		// An empty string is shown when user_name has not been stored.
		account_tv.setText(sharedPreferences.getString("user_name", ""));

	}

}
