/*
 * Lets the user edit the start and end of the in-store pickup window, or cancel on-site delivery.
 * afterViews fills the two time labels from the BN_BranchPostTipsBody passed under "body". Tapping
 * a label opens a 24-hour picker seeded from its text, and the chosen time is written back as
 * "HH:mm". Save sends both labels through updateDeliveryOnsite; the confirm dialog's OK sends
 * updateDeliveryCancel. Both show a progress dialog that the result or error handlers close,
 * matched by task id.
 */
package com.android.medicine.activity.home.storeinfo;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_BranchPostTipsBody;
import com.android.medicine.bean.storeinfo.ET_DeliveryInfo;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.bean.storeinfo.HM_DeliveryCancel;
import com.android.medicine.bean.storeinfo.HM_DeliveryOnsite;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.CustomTimePickerDialogAbove11;
import com.android.medicine.widget.CustomTimePickerDialogBelow11;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 修改线下自提时间
 */
@EFragment(R.layout.fg_edit_draw_time)
public class FG_EditDrawTime extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById
	TextView tv_open_time, tv_start_time, tv_end_time;
	@ViewById
	Button bt_cancel_delivery;
	/**
	 * Captured once in afterViews, so when a label holds no time the picker falls back to the
	 * clock time when the screen opened, not when the picker opens.
	 */
	Calendar calendar;

	/**
	 * Kept in a field so the two button listeners created inside onClick can dismiss the dialog
	 * they belong to.
	 */
	NiftyDialogBuilder dialog = null;

	private BN_BranchPostTipsBody mBranchPostTipsBody;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Turns on event bus use in the base fragment, which the onEventMainThread handlers below
		// rely on for the save and cancel results.
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {

		Bundle bundle = getArguments();
		if (bundle != null) {
			mBranchPostTipsBody = (BN_BranchPostTipsBody) bundle
					.getSerializable("body");
		}

		calendar = Calendar.getInstance();
		headViewLayout.setTitle(getString(R.string.fg_edit_draw_time));
		headViewLayout.showCustomTextView(getString(R.string.save));
		headViewLayout.setHeadViewEvent(this);
		tv_start_time.setText(mBranchPostTipsBody.getOpenBegin());
		tv_end_time.setText(mBranchPostTipsBody.getOpenEnd());

	}

	// 保存
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		// The label texts are sent as they stand; the progress dialog closes only in the
		// TASK_DELIVERY_ONSITE branch of either event handler.
		Utils_Dialog.showProgressDialog(getActivity());
		API_StoreInfo.updateDeliveryOnsite(getActivity(),
				new HM_DeliveryOnsite(tv_start_time.getText().toString(),
						tv_end_time.getText().toString()));

	}

	@Click({ R.id.bt_cancel_delivery, R.id.tv_start_time, R.id.tv_end_time })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_cancel_delivery: // 取消配送
			dialog = Utils_CustomDialog.getInstance(getActivity())
					.createDialog(
							null,
							null,
							getString(R.string.cancel_delivery_style),
							getString(R.string.cancel),
							getString(R.string.ok),
							null,
							new View.OnClickListener() { // 点击取消关闭对话框
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							},
							new View.OnClickListener() { // 点击确定取消配送
								@Override
								public void onClick(View view) {
									Utils_Dialog
											.showProgressDialog(getActivity());
									// Sends the cancel with the ON_SITE kind. The confirm dialog
									// is dismissed at once, while the progress dialog stays until
									// the TASK_DELIVERY_CANCEL result or error arrives.
									API_StoreInfo
											.updateDeliveryCancel(
													getActivity(),
													new HM_DeliveryCancel(
															HM_DeliveryCancel.ON_SITE));
									dialog.dismiss();
								}
							});
			dialog.show();
			break;
		case R.id.tv_start_time: // 开始时间

			showTimeDialog(true);

			break;
		case R.id.tv_end_time: // 结束时间

			showTimeDialog(false);

			break;
		}
	}

	/**
	 * Picks the label to edit and reads its value through initTime as the initial hour and minute.
	 * The picker's result is written back into that same label by setTime.
	 */
	private void showTimeDialog(boolean isStartTime) {

		TextView tv_op;
		if (isStartTime) {
			tv_op = tv_start_time;
		} else {
			tv_op = tv_end_time;
		}

		List<Integer> timeList = initTime(tv_op.getText().toString());
		int currHour = timeList.get(0);
		int currMinite = timeList.get(1);
		TimePickerDialog timePickerDialog;
		final TextView timeTv = tv_op;
		// Below API level 11 the Below11 dialog is used, with its initial minute being the label's
		// minute plus 5 passed through getRoundedMinute. From 11 up the minute is passed
		// unchanged.
		if (Build.VERSION.SDK_INT < 11) {
			timePickerDialog = new CustomTimePickerDialogBelow11(getActivity(),
					new TimePickerDialog.OnTimeSetListener() {
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							setTime(hourOfDay, minute, timeTv);
						}
					}, currHour,
					CustomTimePickerDialogBelow11.getRoundedMinute(currMinite
							+ 5), true);
		} else {
			timePickerDialog = new CustomTimePickerDialogAbove11(getActivity(),
					new TimePickerDialog.OnTimeSetListener() {
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							setTime(hourOfDay, minute, timeTv);
						}
					}, currHour, currMinite, true);
		}
		// TimePickerDialog is itself a DialogInterface.OnClickListener, so passing it keeps the
		// platform's positive-button handling. That handling reports the chosen time to onTimeSet
		// and thus to setTime.
		timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(R.string.ok), timePickerDialog);
		final TimePickerDialog timeDialog = timePickerDialog;
		// The negative button only cancels, leaving the label unchanged.
		timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						timeDialog.cancel();
					}
				});
		timePickerDialog.setTitle(R.string.set_time);
		timePickerDialog.show();
	}

	/**
	 * Zero-pads hour and minute to two digits each, e.g. (9, 5) gives "09:05" and (14, 30) gives
	 * "14:30".
	 */
	public void setTime(int hourOfDay, int minute, TextView timeTv) {
		String timeTmp = "";
		if (hourOfDay < 10) {
			timeTmp = "0" + hourOfDay + ":";
		} else {
			timeTmp = hourOfDay + ":";
		}

		if (minute < 10) {
			timeTmp = timeTmp + "0" + minute;
		} else {
			timeTmp = timeTmp + minute;
		}

		timeTv.setText(timeTmp);

	}

	/**
	 * Returns [hour, minute]. Empty text or text without ":" falls back to the captured calendar.
	 * Otherwise the first two parts of the split are parsed, so "08:30" yields [8, 30].
	 */
	private List<Integer> initTime(String timeStr) {
		int currHour;
		int currMinite;
		List<Integer> timeList = new ArrayList<Integer>();
		if (TextUtils.isEmpty(timeStr) || !timeStr.contains(":")) {
			currHour = calendar.get(Calendar.HOUR_OF_DAY);
			currMinite = calendar.get(Calendar.MINUTE);

		} else { // 有营业时间
			String[] endTimeArr = timeStr.split(":");
			currHour = Integer.parseInt(endTimeArr[0]);
			currMinite = Integer.parseInt(endTimeArr[1]);
		}
		timeList.add(currHour);
		timeList.add(currMinite);

		return timeList;
	}

	/**
	 * For either delivery task the progress dialog closes and a toast shows. A TASK_REFRESH_PAGE
	 * ET_StoreInfo is posted for listeners, and the screen finishes; other task ids are ignored.
	 */
	public void onEventMainThread(ET_DeliveryInfo deliveryInfo) {

		if (deliveryInfo.taskId == ET_DeliveryInfo.TASK_DELIVERY_ONSITE) {
			// 保存成功，通知页面刷新
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),
					getString(R.string.toast_save_successfully));
			EventBus.getDefault().post(
					new ET_StoreInfo(ET_StoreInfo.TASK_REFRESH_PAGE, null));
			finishActivity();
		} else if (deliveryInfo.taskId == ET_DeliveryInfo.TASK_DELIVERY_CANCEL) {
			// 取消成功，通知页面刷新
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),
					getString(R.string.toast_cancel_successfully));
			EventBus.getDefault().post(
					new ET_StoreInfo(ET_StoreInfo.TASK_REFRESH_PAGE, null));
			finishActivity();
		}
	}

	/**
	 * Failures keep the screen open and show the server's error text.
	 */
	public void onEventMainThread(ET_HttpError httpError) {

		if (httpError.taskId == ET_DeliveryInfo.TASK_DELIVERY_ONSITE) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);

		} else if (httpError.taskId == ET_DeliveryInfo.TASK_DELIVERY_CANCEL) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
	}

}
