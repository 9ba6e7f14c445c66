package com.android.medicine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Small helpers that many screens share.
 */
public class Utils_Base {

	/** Puts the cursor after the last character of the field. */
	public static void changeEditTextToLastSelection(EditText editText) {
		CharSequence text = editText.getText();
		// The text length is always a valid cursor position; null text puts the cursor at 0.
		editText.setSelection(text == null ? 0 : text.length());
	}

	/** Opens the dialler with the number (nothing for an empty number). */
	public static void telePhoneCall(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		// trim drops spaces around the number before it becomes a tel: Uri.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		// NEW_TASK lets a non-Activity context, such as the Application, start the dialler.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
