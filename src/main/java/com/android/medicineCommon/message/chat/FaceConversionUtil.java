package com.android.medicineCommon.message.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the expression codes of a text ("[name]") into pictures: a code whose name is a drawable
 * of the app (for example "[star_pharmacy]") is drawn as that drawable, at the size given (in dp,
 * by default the text's line height); other codes stay as text.
 */
public class FaceConversionUtil {

	/**
	 * Only letters, digits and underscores may sit between the brackets, so "[a-b]" or "[]" never
	 * matches and stays text.
	 */
	private static final Pattern CODE = Pattern.compile("\\[([A-Za-z0-9_]+)\\]");
	private static FaceConversionUtil instance;

	/**
	 * Built lazily once; synchronized so two threads never create two instances.
	 */
	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	public SpannableString getExpressionString(Context context, String str) {
		// This form draws the pictures at 20 dp.
		return getExpressionString(20, context, str);
	}

	/** textSizeDp is the size of the text around the pictures; the pictures are drawn at sizeDp. */
	public SpannableString getExpressionString(int textSizeDp, int sizeDp, Context context, String str) {
		return getExpressionString(sizeDp, context, str);
	}

	public SpannableString getExpressionString(int sizeDp, Context context, String str) {
		// A null text gives an empty result.
		SpannableString ss = new SpannableString(str == null ? "" : str);
		Matcher m = CODE.matcher(ss);
		// dp to px, rounded to the nearest pixel: 20 dp at density 1.5 gives 30 px, at 2.75 gives
		// 55 px.
		int px = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
		while (m.find()) {
			int resId = context.getResources().getIdentifier(m.group(1), "drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable has that name, so the code stays text.
			if (resId == 0) {
				continue;
			}
			Drawable d = context.getResources().getDrawable(resId);
			// A drawable's bounds are empty until set, and an ImageSpan draws it at those bounds.
			d.setBounds(0, 0, px, px);
			// The span covers the brackets too, so the whole code is replaced by the picture.
			ss.setSpan(new ImageSpan(d), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}
}
