/*
 * Shows a screen for a failed audit. It reads a "reason" string from the fragment arguments when
 * it is created. Tapping the see-reason text swaps the result view for that reason.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@Deprecated 
@EFragment(R.layout.fg_audit_failed)
public class FG_AuditFailed extends FG_MedicineBase {

	@ViewById(R.id.btn_complete_info)
	Button btn_complete_info;
	@ViewById(R.id.tv_see_reason)
	TextView tv_see_reason;
	@ViewById(R.id.iv_audit_failed)
	ImageView iv_audit_failed;
	@ViewById(R.id.tv_result)
	TextView tv_result;
	@ViewById(R.id.tv_reason)
	TextView tv_reason;
	
	
	/**
	 * Filled once in onCreate and only shown when the see-reason text is tapped; it may be null if
	 * the "reason" key was never put in the arguments.
	 */
	private String reason;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() returns null when no Bundle was set, so this fragment must be created
		// with arguments or it throws here.
		this.reason = getArguments().getString("reason");
	}
	
	@AfterViews
	void afterViews() {
		
	}
	
	@Click(R.id.tv_see_reason)
	void onReasonTextViewClicked () {

		// These three views are hidden and the reason view is shown in their place. There is no
		// way back to the result view on this screen.
		tv_see_reason.setVisibility(View.GONE);
		iv_audit_failed.setVisibility(View.GONE);
		tv_result.setVisibility(View.GONE);
		
		tv_reason.setVisibility(View.VISIBLE);
		tv_reason.setText(reason);
	}
	
}
