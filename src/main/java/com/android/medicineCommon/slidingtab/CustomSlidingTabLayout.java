/*
 * Shows a horizontally scrolling row of equal-width tab labels for a ViewPager and keeps it in
 * step with the pager. setViewPager attaches an internal page listener to the pager and fills the
 * inner TabStrip with one TextView per adapter page; tapping a label calls setCurrentItem. As the
 * pager scrolls or settles, the listener passes the position and offset to TabStrip, which
 * repaints the underline, recolours the labels and scrolls the row, and then forwards each event
 * to the caller's listener. The colorizer is read at draw time, but the tabs are built only when
 * setViewPager is called, so the pager needs its adapter first.
 */
package com.android.medicineCommon.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a ViewPager, one per page titled with the adapter's page title, spread over the
 * width: a tap turns the pager to the tab's page; the selected tab is underlined in the colour
 * that the TabColorizer gives for it, and the tabs are parted by dividers in its divider colours.
 * The OnPageChangeListener set here is told of the pager's page changes.
 */
public class CustomSlidingTabLayout extends HorizontalScrollView {

	/** The colours of the underline and the divider at each position. */
	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	/**
	 * Used for the underline whenever no TabColorizer is set; the two text colours below mark the
	 * selected label and all the others.
	 */
	private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
	private static final int SELECTED_TEXT_COLOR = 0xFF333333;
	private static final int TEXT_COLOR = 0xFF999999;

	private final TabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * The caller's listener gets each pager event through InternalViewPagerListener, after the
	 * tabs have been updated where that event needs it.
	 */
	private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
	private TabColorizer tabColorizer;
	/**
	 * One fixed instance, so setViewPager can remove exactly the listener it added to a previous
	 * pager.
	 */
	private final ViewPager.OnPageChangeListener pageListener = new InternalViewPagerListener();

	public CustomSlidingTabLayout(Context context) {
		this(context, null);
	}

	public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		// Filling the viewport makes the strip at least as wide as this view, so the weighted,
		// zero-width tabs spread over the whole width.
		setFillViewport(true);
		tabStrip = new TabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		this.tabColorizer = tabColorizer;
		// The strip, not this view, draws the underline and the dividers with the colorizer, so
		// the strip is the one redrawn.
		tabStrip.invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPagerPageChangeListener = listener;
	}

	/** Binds the tabs to the pager (its adapter set) and builds one tab per page. */
	public void setViewPager(ViewPager viewPager) {
		// Old tabs go first, so a null pager leaves an empty strip and a new pager never adds to
		// stale labels.
		tabStrip.removeAllViews();
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(pageListener);
		}
		this.viewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(pageListener);
			populateTabStrip();
		}
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = viewPager.getAdapter();
		// populateTabStrip runs only from setViewPager, so an adapter set later needs another
		// setViewPager call before any tabs appear.
		if (adapter == null) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		// 12dp of padding on each side, e.g. 24 px at density 2.0.
		int padding = (int) (12 * density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(padding, padding, padding, padding);
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			// A final copy, so each click listener keeps its own page index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives each tab an equal share: three tabs on a 900 px strip
			// are 300 px each.
			tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		}
		// Without these two calls, the underline and the label colours would stay unset until the
		// first page event.
		tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
		tabStrip.select(viewPager.getCurrentItem());
	}

	private void scrollToTab(int tabIndex, int positionOffset) {
		if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
			return;
		}
		View selectedChild = tabStrip.getChildAt(tabIndex);
		// Puts the tab's left edge plus the offset at the left of the view; the scroll view keeps
		// the value within its scroll range.
		scrollTo(selectedChild.getLeft() + positionOffset, 0);
	}

	private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// An offset between 0 and 1 is the drag from position toward position + 1, and the row
			// scrolls by the same share of the current tab's width: 0.5 on a 300 px tab scrolls
			// 150 px past its left edge.
			if (position >= 0 && position < tabStrip.getChildCount()) {
				tabStrip.onViewPagerPageChanged(position, positionOffset);
				View selectedTitle = tabStrip.getChildAt(position);
				scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
			}
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// The offset is reset to 0 so the underline sits fully under the chosen tab before the
			// labels are recoloured and the row scrolls to it.
			tabStrip.onViewPagerPageChanged(position, 0f);
			tabStrip.select(position);
			scrollToTab(position, 0);
			if (viewPagerPageChangeListener != null) {
				viewPagerPageChangeListener.onPageSelected(position);
			}
		}
	}

	/** The row of tabs; draws the underline and the dividers. */
	private class TabStrip extends LinearLayout {

		/**
		 * One Paint for both the underline and the dividers; its colour is set before each
		 * rectangle.
		 */
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int indicatorThickness;
		private final int dividerThickness;
		/**
		 * Written only by onViewPagerPageChanged and read in onDraw.
		 */
		private int selectedPosition;
		private float selectionOffset;

		TabStrip(Context context) {
			super(context);
			// LinearLayout skips onDraw by default; without this line no underline or divider
			// appears.
			setWillNotDraw(false);
			setOrientation(HORIZONTAL);
			float density = getResources().getDisplayMetrics().density;
			indicatorThickness = (int) (3 * density);
			// Divider width is the density truncated to whole pixels, never below 1: 0.75 gives 1
			// px, 2.625 gives 2 px.
			dividerThickness = Math.max(1, (int) density);
		}

		void onViewPagerPageChanged(int position, float positionOffset) {
			selectedPosition = position;
			selectionOffset = positionOffset;
			invalidate();
		}

		void select(int position) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// setSelected lets state-based backgrounds react; the text colour is set directly
				// alongside it.
				child.setSelected(i == position);
				if (child instanceof TextView) {
					((TextView) child).setTextColor(i == position ? SELECTED_TEXT_COLOR : TEXT_COLOR);
				}
			}
		}

		private int indicatorColor(int position) {
			return tabColorizer == null ? DEFAULT_INDICATOR_COLOR : tabColorizer.getIndicatorColor(position);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int height = getHeight();
			int childCount = getChildCount();
			// Draws nothing before tabs exist or when the stored position is past the last tab,
			// e.g. after a rebuild with fewer pages.
			if (childCount == 0 || selectedPosition >= childCount) {
				return;
			}
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = indicatorColor(selectedPosition);
			// While dragging, both edges move linearly toward the next tab: offset 0.25 from a tab
			// spanning 0–300 to one spanning 300–600 draws 75–375. The colour stays that of
			// selectedPosition.
			if (selectionOffset > 0f && selectedPosition < childCount - 1) {
				View nextTitle = getChildAt(selectedPosition + 1);
				left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
			}
			paint.setColor(color);
			canvas.drawRect(left, height - indicatorThickness, right, height, paint);
			// Dividers are drawn only with a colorizer, one after each tab except the last, over
			// the middle half of the height (height 100 gives 25 to 75).
			if (tabColorizer != null) {
				int top = height / 4;
				for (int i = 0; i < childCount - 1; i++) {
					View child = getChildAt(i);
					paint.setColor(tabColorizer.getDividerColor(i));
					canvas.drawRect(child.getRight(), top, child.getRight() + dividerThickness, height - top, paint);
				}
			}
		}
	}
}
