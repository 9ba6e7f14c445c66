/*
 * Builds styled NiftyDialogBuilder dialogs from a title, an icon level, a message, an optional
 * custom view and up to two buttons, and opens a map chooser for a place. Each public create
 * method passes its own defaults to the private build method. That method clears the library's
 * previous builder, takes one for the stored context, applies the default Utils_CustomDialogConfig
 * colours and icons, and wires up the buttons. The dialog comes back unshown, and the caller must
 * show it.
 */
package com.android.medicineCommon.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * The program's question dialogs (on NiftyDialogBuilder): a title with an info or alert icon, a
 * message or a view of the caller's, and up to two buttons; the caller shows the dialog. A button
 * without a listener closes the dialog.
 */
public class Utils_CustomDialog {

	/**
	 * ALERT picks the alert icon and INFO the info icon; a null level adds no icon.
	 */
	public enum Dialog_Level {
		INFO, ALERT
	}

	private final Context context;

	private Utils_CustomDialog(Context context) {
		this.context = context;
	}

	/**
	 * A new helper on every call; it only holds the context that the dialogs are built with.
	 */
	public static Utils_CustomDialog getInstance(Context context) {
		return new Utils_CustomDialog(context);
	}

	public NiftyDialogBuilder createDialog(String title, Dialog_Level level, String message, String button1,
			String button2, View customView, View.OnClickListener listener1, View.OnClickListener listener2) {
		return build(title, level, message, button1, button2, customView, listener1, listener2, true);
	}

	public NiftyDialogBuilder createDialogNoTitle(String message, String button1, String button2, View customView,
			View.OnClickListener listener1, View.OnClickListener listener2) {
		// A null title and level mean no icon is set; cancelable is true.
		return build(null, null, message, button1, button2, customView, listener1, listener2, true);
	}

	public NiftyDialogBuilder createDialogNoTitle(String message, String button1, String button2, View customView,
			View.OnClickListener listener1, View.OnClickListener listener2, boolean cancelable) {
		return build(null, null, message, button1, button2, customView, listener1, listener2, cancelable);
	}

	/**
	 * No message and no button texts, so build adds no buttons.
	 */
	public NiftyDialogBuilder createDialogNoButton(String title, Dialog_Level level, View customView) {
		return build(title, level, null, null, null, customView, null, null, true);
	}

	private NiftyDialogBuilder build(String title, Dialog_Level level, String message, String button1,
			String button2, View customView, View.OnClickListener listener1, View.OnClickListener listener2,
			boolean cancelable) {
		// Always the defaults: colours and icons come from a new config, never from one made with
		// a Builder.
		Utils_CustomDialogConfig config = new Utils_CustomDialogConfig();
		// Cleared before getInstance, so the dialog built here starts from a fresh builder rather
		// than one set up by an earlier call.
		NiftyDialogBuilder.destory();
		final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(context);
		// One flag governs both outside touches and cancelling.
		dialog.isCancelableOnTouchOutside(cancelable);
		dialog.isCancelable(cancelable);
		dialog.withDialogColor(config.getDialogColor());
		dialog.withTitleColor(config.getTitleColor());
		dialog.withDividerColor(config.getDiviverColor());
		dialog.withMessageColor(config.getMessageColor());
		if (level != null) {
			dialog.withIcon(level == Dialog_Level.ALERT ? config.getIconAlert() : config.getIconInfo());
		}
		dialog.withTitle(title);
		dialog.withMessage(message);
		if (customView != null) {
			dialog.setCustomView(customView, context);
		}
		// Fallback for a button given without a listener.
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		// A null text adds no button, and its listener is then ignored.
		if (button1 != null) {
			dialog.withButton1Text(button1);
			// A listener passed in replaces dismiss, so it has to close the dialog itself when
			// that is needed.
			dialog.setButton1Click(listener1 != null ? listener1 : dismiss);
		}
		if (button2 != null) {
			dialog.withButton2Text(button2);
			dialog.setButton2Click(listener2 != null ? listener2 : dismiss);
		}
		return dialog;
	}

	/** Opens a map at the place (the device's map application chooses how to go there). */
	public static void showChooseMapDialog(Context context, double latitude, double longitude, String address) {
		// A null address becomes an empty query; the address is URI-encoded, e.g. 31.2, 121.5, "A
		// B" gives geo:31.2,121.5?q=A%20B.
		Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address == null ? "" : address));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// When no app handles the geo URI, nothing happens and no error is shown.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			// NEW_TASK on the chooser too, since the context passed in may not be an activity.
			context.startActivity(Intent.createChooser(intent, "选择地图").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
