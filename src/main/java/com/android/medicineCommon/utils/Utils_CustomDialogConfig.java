/*
 * Holds the dialog colours and icon resource ids that Utils_CustomDialog reads, starting from
 * platform defaults. The nested Builder overwrites single values: colour resource ids are resolved
 * to colour values when set, and icon ids are stored as given.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * The colours and icons of the program's dialogs, built from resource ids.
 */
public class Utils_CustomDialogConfig {

	/**
	 * Defaults: white body, black title, light grey divider, dark grey message.
	 */
	private int dialogColor = Color.WHITE;
	private int titleColor = Color.BLACK;
	private int diviverColor = Color.LTGRAY;
	private int messageColor = Color.DKGRAY;
	/**
	 * Icons stay resource ids; they are not resolved to drawables here.
	 */
	private int iconInfo = android.R.drawable.ic_dialog_info;
	private int iconAlert = android.R.drawable.ic_dialog_alert;

	public int getDialogColor() {
		return dialogColor;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public int getDiviverColor() {
		return diviverColor;
	}

	public int getMessageColor() {
		return messageColor;
	}

	public int getIconInfo() {
		return iconInfo;
	}

	public int getIconAlert() {
		return iconAlert;
	}

	public static class Builder {
		private final Context context;
		/**
		 * Every setter writes into this one config, and build returns the same object, so later
		 * setter calls still change it.
		 */
		private final Utils_CustomDialogConfig config = new Utils_CustomDialogConfig();

		public Builder(Context context) {
			this.context = context;
		}

		@SuppressWarnings("deprecation")
		private int color(int resId) {
			// Resolved once, through the builder's context, into a colour value.
			return context.getResources().getColor(resId);
		}

		public Builder setDialogColorResId(int resId) {
			config.dialogColor = color(resId);
			return this;
		}

		public Builder setTitleColorResId(int resId) {
			config.titleColor = color(resId);
			return this;
		}

		public Builder setDiviverColorResId(int resId) {
			config.diviverColor = color(resId);
			return this;
		}

		public Builder setMessageColorResId(int resId) {
			config.messageColor = color(resId);
			return this;
		}

		public Builder setIconInfoResId(int resId) {
			config.iconInfo = resId;
			return this;
		}

		public Builder setIconAlertResId(int resId) {
			config.iconAlert = resId;
			return this;
		}

		public Utils_CustomDialogConfig build() {
			return config;
		}
	}
}
