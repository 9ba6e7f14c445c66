/*
 * Flow layout for tags. onMeasure and onLayout walk the visible children with the same wrapping
 * rule: each child goes at x until one would pass the right padding edge, and then a new row
 * starts below the tallest child of the last row. Both passes must keep that rule identical, or
 * positions will not match the measured height. With isShowAll false, both stop at the first wrap.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tags) in rows from left to right, starting a new row where one is full, with
 * the spacing given between them.
 */
public class FixGridLayout extends ViewGroup {

	/**
	 * Both spacings are 0 until setSpacing is called.
	 */
	private int horizontalSpacing;
	private int verticalSpacing;
	/** false: only the first row is shown (a member's tags folded, FG_MemberDetail). */
	public boolean isShowAll = true;

	public FixGridLayout(Context context) {
		super(context);
	}

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Space between two children of a row, and between two rows, in pixels. */
	public void setSpacing(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int maxRight = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		// Children are capped at the inner width, so a tag wider than a row is limited to it.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
				MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The first child of a row never wraps, so each row holds at least one. With inner
			// width 200, children of 120 and 100 and spacing 10, the second starts at 130, would
			// end at 230, and so wraps.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
				if (!isShowAll) {
					break;
				}
				x = getPaddingLeft();
				y += rowHeight + verticalSpacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + horizontalSpacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// No trailing spacing is added: the height is the last row's bottom plus bottom padding.
		int height = y + rowHeight + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Local coordinates, measured from this view's left edge.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		boolean folded = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (folded) {
				// Children past the fold get zero-size bounds, so nothing of them shows.
				child.layout(0, 0, 0, 0);
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > maxRight) {
				if (!isShowAll) {
					folded = true;
					child.layout(0, 0, 0, 0);
					continue;
				}
				x = getPaddingLeft();
				y += rowHeight + verticalSpacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + horizontalSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
