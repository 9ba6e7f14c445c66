/*
 * Shows a notice that an appeal against a posting ban is being handled; its OK button closes the
 * hosting activity.
 */
package com.android.medicine.activity.quanzi;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * 禁言后已申诉：提示申诉处理中
 */
@EFragment(R.layout.fg_alert_dialog)
public class FG_AlertDialog extends FG_MedicineBase {

	@Click(R.id.btn_alert_ok)
	void ok() {
		finishActivity();
	}
}
