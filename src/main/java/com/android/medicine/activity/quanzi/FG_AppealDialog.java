/*
 * Lets a banned user type a reason and submit an appeal. The submit button sends the request
 * through API_Circle, and the result comes back as events: a success closes the screen, and an
 * error keeps it open with a message.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_PostAppeal;
import com.android.medicine.bean.quanzi.HM_Appeal;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 被禁言时的申诉对话框：填写理由后提交
 */
@EFragment(R.layout.fg_appeal_dialog)
public class FG_AppealDialog extends FG_MedicineBase {

	@ViewById(R.id.et_appeal_reason)
	EditText et_appeal_reason;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event delivery so the two onEventMainThread handlers below receive the appeal
		// result.
		setNeedEventBus(true);
	}

	@Click({R.id.btn_appeal_cancel, R.id.btn_appeal_submit})
	void click(View v) {
		if (v.getId() == R.id.btn_appeal_cancel) {
			finishActivity();
			return;
		}
		String reason = et_appeal_reason.getText().toString().trim();
		// A reason that is empty after trimming, such as only spaces, gets a toast and sends no
		// request.
		if (TextUtils.isEmpty(reason)) {
			ToastUtil.toast(getActivity(), R.string.appeal_reason_empty);
			return;
		}
		API_Circle.appeal(getActivity(), new HM_Appeal(getTOKEN(), reason));
	}

	public void onEventMainThread(ET_PostAppeal result) {
		if (result.taskId == ET_PostAppeal.TASKID_APPEAL) {
			// Records in the qzspInfo preferences that an appeal was sent, before the screen
			// closes.
			new Utils_SharedPreferences(getActivity(), "qzspInfo").put("circle_appealed", true);
			ToastUtil.toast(getActivity(), R.string.appeal_sent);
			finishActivity();
		}
	}

	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == ET_PostAppeal.TASKID_APPEAL) {
			// The dialog stays open, so the reason can be sent again.
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}
}
