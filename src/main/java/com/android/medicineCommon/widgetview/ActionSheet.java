package com.android.medicineCommon.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of buttons rising from the bottom of the screen, with a cancel button below them. The
 * listener hears which button was tapped (its index) and that the sheet closed (and whether by
 * cancel).
 */
public class ActionSheet {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	public static class Builder {
		private final Context context;
		private String cancelButtonTitle;
		private String[] otherButtonTitles = new String[0];
		private boolean cancelableOnTouchOutside;
		private ActionSheetListener listener;

		Builder(Context context) {
			this.context = context;
		}

		public Builder setCancelButtonTitle(String title) {
			this.cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			this.otherButtonTitles = titles == null ? new String[0] : titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			this.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet sheet = new ActionSheet(this);
			sheet.dialog.show();
			return sheet;
		}
	}

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context);
	}

	private final Dialog dialog;
	private boolean cancelled = true;

	private ActionSheet(final Builder b) {
		dialog = new Dialog(b.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(b.context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(dp(b.context, 10), 0, dp(b.context, 10), dp(b.context, 10));
		for (int i = 0; i < b.otherButtonTitles.length; i++) {
			final int index = i;
			TextView button = button(b.context, b.otherButtonTitles[i], 0xff1e88e5);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelled = false;
					dialog.dismiss();
					if (b.listener != null) {
						b.listener.onOtherButtonClick(ActionSheet.this, index);
					}
				}
			});
			root.addView(button);
		}
		TextView cancel = button(b.context, b.cancelButtonTitle == null ? "" : b.cancelButtonTitle, 0xffe53935);
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(b.context, 8);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelled = true;
				dialog.dismiss();
			}
		});
		root.addView(cancel);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(b.cancelableOnTouchOutside);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (b.listener != null) {
					b.listener.onDismiss(ActionSheet.this, cancelled);
				}
			}
		});
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
	}

	private static TextView button(Context context, String text, int color) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextColor(color);
		button.setTextSize(17);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundColor(0xfff7f7f7);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48));
		lp.topMargin = 1;
		button.setLayoutParams(lp);
		return button;
	}

	private static int dp(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
