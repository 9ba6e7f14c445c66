package com.android.medicine.widget;

import android.util.TypedValue;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import java.util.List;

/**
 * The text size switch of the reading screens: each getChangeScale gives the next scale of
 * 1, 1.2, 1.4 (then 1 again), and textSizeChange sizes texts to a scale of their first size.
 */
public class TextSizeChangeImpl {

	private static final float[] SCALES = { 1f, 1.2f, 1.4f };

	private int index;

	/** The next scale: 1.2, 1.4, 1, 1.2, ... */
	public float getChangeScale() {
		// index starts at 0, so the first call gives 1.2.
		index = (index + 1) % SCALES.length;
		return SCALES[index];
	}

	public static void textSizeChange(TextView tv, float scale) {
		if (tv == null) {
			return;
		}
		// The first size is stored in a tag on first use so scales never compound: 14 px at 1.4
		// and then 1.2 gives 16.8, not 23.52.
		Object origin = tv.getTag(R.id.text_size_origin);
		if (!(origin instanceof Float)) {
			origin = tv.getTextSize();
			tv.setTag(R.id.text_size_origin, origin);
		}
		// Pixels, as the stored size is in pixels.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) origin * scale);
	}

	public static void textSizeChange(List<TextView> tvs, float scale) {
		if (tvs == null) {
			return;
		}
		for (TextView tv : tvs) {
			textSizeChange(tv, scale);
		}
	}
}
