/*
 * Dialog for adding a purchased good by hand with a name and a spec. The constructor inflates the
 * form and builds a NiftyDialogBuilder around it. show clears both fields and re-attaches the
 * button handlers. The OK button validates the input, posts a new BN_PurchasedGoodData with
 * quantity 1 on the EventBus, and dismisses the dialog. When the dialog was opened from search,
 * dismiss also finishes the host context, which must then be an AC_Base.
 */
package com.android.medicine.activity.coupon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_CustomDialogConfig;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Base;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

public class PopManuallyAdd {
	private ClearEditText et_good_name;
	private ClearEditText et_good_spec;
	/**
	 * When true, closing the dialog also finishes the activity it was opened from.
	 */
	private boolean isFromSearch = false;
	String goodName="",goodSpec="";

	private Context context;

	NiftyDialogBuilder dialogBuilder;

	public PopManuallyAdd(Context context,boolean isFromSearch) {
		this.context = context;
		this.isFromSearch=isFromSearch;

		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_manually_add_purchased_good, null);
		// Gives the form a semi-transparent grey background, with alpha 150 out of 255.
		view.setBackgroundColor(Color.argb(150, 72, 71, 72));
		et_good_name=(ClearEditText) view.findViewById(R.id.et_good_name);
		et_good_spec=(ClearEditText) view.findViewById(R.id.et_good_spec);

		dialogBuilder=createDialog(Utils_CustomDialog.Dialog_Level.INFO, view);

	}

	public void show() {
		et_good_name.setText("");
		et_good_spec.setText("");

		// The builder comes from NiftyDialogBuilder.getInstance, so both buttons are set again
		// before each show.
		setListener();
		dialogBuilder.show();

	}

	public void dismiss() {
		dialogBuilder.dismiss();
		 // Runs after both cancel and a successful add, so in search mode either one closes the
		 // host activity.
		 if(isFromSearch){
			 ((AC_Base) context).finish();
		}

	}

	public boolean isShowing() {
		if (dialogBuilder != null) {
			return dialogBuilder.isShowing();
		}
		return false;
	}


	public NiftyDialogBuilder createDialog(Utils_CustomDialog.Dialog_Level dialogLevel, View cusView) {
		Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(context)
				.setDialogColorResId(R.color.color_04).setDiviverColorResId(R.color.color_01)
				.setIconAlertResId(android.R.drawable.ic_dialog_alert).setIconInfoResId(android.R.drawable.ic_dialog_info)
				.setMessageColorResId(R.color.color_06).setTitleColorResId(R.color.color_01).build();
		// destory drops the previous builder, so getInstance returns a new one for this context.
		NiftyDialogBuilder.destory();
		dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder.isCancelableOnTouchOutside(true);
		dialogBuilder.withDialogColor(config.getDialogColor());
		dialogBuilder.withTitle(null);
		dialogBuilder.withDuration(200);
		dialogBuilder.withTitleColor(config.getTitleColor());
		dialogBuilder.withDividerColor(config.getDiviverColor());
		dialogBuilder.withMessageColor(config.getMessageColor());
		dialogBuilder.withMessage(null);
		setListener();
		if (cusView != null) {
			dialogBuilder.setCustomView(cusView, cusView.getContext());
		}
		// A null level adds no icon. ALERT uses the alert icon, and every other level uses the
		// info icon.
		if (dialogLevel != null) {
			switch (dialogLevel) {
				case INFO:
					dialogBuilder.withIcon(config.getIconInfo());
					break;
				case ALERT:
					dialogBuilder.withIcon(config.getIconAlert());
					break;
				default:
					dialogBuilder.withIcon(config.getIconInfo());
					break;
			}
		}
		return dialogBuilder;
	}

	private void setListener(){
		dialogBuilder.withButton1Text(context.getString(R.string.cancel));
		dialogBuilder.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissSoftInput();
				dismiss();
			}
		});
		dialogBuilder.withButton2Text(context.getString(R.string.ok));
		dialogBuilder.setButton2Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissSoftInput();
				handleNewGood();
			}
		});
	}

	private void dismissSoftInput(){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard for both fields, because either one may hold focus.
		imm.hideSoftInputFromWindow(et_good_name.getWindowToken(), 0); //强制隐藏键盘
		imm.hideSoftInputFromWindow(et_good_spec.getWindowToken(), 0); //强制隐藏键盘

	}

	private void handleNewGood(){
		goodName = et_good_name.getText().toString().trim();
		goodSpec = et_good_spec.getText().toString().trim();
		// The name is checked before the spec. If either is empty, a toast names the missing field
		// and the dialog stays open.
		if (TextUtils.isEmpty(goodName)) {
			ToastUtil.toast(context, context.getString(R.string.input_good_name));
		} else if (TextUtils.isEmpty(goodSpec)) {
			ToastUtil.toast(context, context.getString(R.string.input_good_spec));
		} else {
			BN_PurchasedGoodData data = new BN_PurchasedGoodData();
			data.setName(goodName);
			data.setSpec(goodSpec);
			data.setQuantity(1);
			// The new good is posted on the default EventBus with quantity 1 for any
			// BN_PurchasedGoodData subscriber, and then the dialog closes.
			EventBus.getDefault().post(data);
			dismiss();
		}
	}
}
