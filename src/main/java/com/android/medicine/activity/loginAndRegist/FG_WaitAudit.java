/*
 * A placeholder screen for a pending audit that only inflates fg_wait_audit and has no behaviour
 * of its own.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@Deprecated 
@EFragment(R.layout.fg_wait_audit)
public class FG_WaitAudit extends FG_MedicineBase {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@AfterViews
	void afterViews() {
		
		
	}
}
