/*
 * Changes LinkMovementMethod's touch handling for links. A touch on a ClickableSpan is consumed on
 * both down and up, and onClick runs only on up, without the selection the base class would set.
 * All other touches go to the base class.
 */
package com.android.medicineCommon.message.chat;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 链接的点击：只在手指抬起处落在链接上时触发它的 onClick，并且不让链接留下选中状态。
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

	private static CustomLinkMovementMethod instance;

	/**
	 * Lazily created shared instance; creation is not synchronized.
	 */
	public static CustomLinkMovementMethod getInstance() {
		if (instance == null) {
			instance = new CustomLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			// Converts the touch into layout coordinates by removing padding and adding scroll, so
			// the offset found is the character under the finger.
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
			if (links.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					links[0].onClick(widget);
				}
				// Returning true on down keeps the matching up event coming here.
				return true;
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
