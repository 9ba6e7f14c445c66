/*
 * Fragment that creates a tag. Saving checks that the trimmed input is non-empty and at most 5
 * characters long, then shows a progress dialog and calls API_Customer.saveTag with the event type
 * "saveTag". The reply arrives on the main thread through the event bus, which onCreate enables.
 * onEventMainThread dismisses the dialog, then either closes the host activity on success or shows
 * the server's message. The soft keyboard is requested 300 ms after the views are bound.
 */
package com.android.medicine.activity.mycustomer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.httpParamModels.HM_SaveTag;
import com.android.medicine.bean.mycustomer.BN_SaveTagResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 新建标签
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@EFragment(R.layout.fg_add_tag)
public class FG_AddTag extends FG_MedicineBase {

	@ViewById(R.id.add_tag_et)
	EditText addTagEt;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;

	private FragmentActivity context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();

		// Enables the event bus so onEventMainThread receives the saveTag reply.
		setNeedEventBus(true);
	}

	@AfterViews
	public void AfterViews() {
		setTitleLayout();
		initTitleBar();
	}

	private void initTitleBar() {
		custom_head_view.setTitle(getString(R.string.create_new_tag));
		custom_head_view.showCustomTextView(getString(R.string.shop_save));
		custom_head_view.setHeadViewEvent(this);
	}

	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// Input is trimmed first, so text made only of spaces counts as empty.
		if (addTagEt.getText().toString().trim().equals("")) {
			ToastUtil.toast(getActivity(), R.string.no_input);
		}
		// 标签内容不能超过5个字
		else if (addTagEt.getText().toString().trim().length() > 5) {
			ToastUtil.toast(getActivity(), R.string.tag_content_cannot_surpass_5);
		} else {
			// http 调新建标签接口 新建 保存标签
			Utils_Dialog.showProgressDialog(context);
			HM_SaveTag hm_SaveTag = new HM_SaveTag(getTOKEN(), addTagEt.getText().toString().trim());
			// The "saveTag" string comes back as the response's event type and is what the handler
			// matches on.
			API_Customer.saveTag(hm_SaveTag, "saveTag");

		}
	}

	// 延迟弹出软键盘
	public void setTitleLayout() {
		// The task runs on the Timer's own thread 300 ms after AfterViews and asks the input
		// method to show the keyboard for the tag field.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) addTagEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(addTagEt, 0);
			}
		}, 300);
	}

	public void onEventMainThread(BN_SaveTagResponse response) {
		// 如果接的是新建标签接口
		if (response.getEventType().equals("saveTag")) {
			DebugLog.i("onEventMainThread:" + response.toString());
			Utils_Dialog.dismissProgressDialog();
			if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
				// An apiStatus of 0 means the tag was saved, and finish() closes the whole host
				// activity. Any other status shows the API message.
				if (response.getBody().getApiStatus() == 0) {
					ToastUtil.toast(getActivity(), R.string.create_success);
					getActivity().finish();
				} else {
					ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
				}
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
				// Server errors and exceptions show no toast, but the dialog has already been
				// dismissed above.
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {

			} else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

			}
		}
	}

}
