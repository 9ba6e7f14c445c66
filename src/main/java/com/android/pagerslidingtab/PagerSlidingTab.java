/*
 * Draws a scrolling row of equal-width text tabs for a ViewPager and keeps it in step with the
 * pager. setViewPager registers the inner PageListener on the pager and calls
 * notifyDataSetChanged, which rebuilds one TextView per adapter page. The listener then records
 * the scroll position and offset, which onDraw blends into the indicator's edges, and the selected
 * index, which updateTabStyles uses for the text colour. Each page event reaches the optional
 * delegate listener after the tabs have reacted to it. Style setters store a value and restyle or
 * redraw at once.
 */
package com.android.pagerslidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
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
 * The row of tabs above a ViewPager: one tab per page, titled with the adapter's page title, the
 * selected one in its own colour and underlined. A tap on a tab turns the pager to its page; a page
 * turned by the pager moves the underline. setViewPager binds the tabs to the pager (after its
 * adapter is set); notifyDataSetChanged builds them again from the adapter.
 */
public class PagerSlidingTab extends HorizontalScrollView {

	/**
	 * Sole child of the scroll view, holding the tab TextViews in adapter order, so a child index
	 * is also a page index.
	 */
	private final LinearLayout tabsContainer;
	/**
	 * One paint for both bars; onDraw sets its colour before each rectangle.
	 */
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * A single instance for the life of the view, so setViewPager can remove it from a former
	 * pager before adding it to the new one.
	 */
	private final ViewPager.OnPageChangeListener pageListener = new PageListener();

	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;

	private int tabCount;
	/**
	 * currentPosition and currentPositionOffset come from onPageScrolled and place the indicator;
	 * selectedPosition comes from onPageSelected and picks the text colour, so the two can differ
	 * while a swipe is under way.
	 */
	private int currentPosition;
	private float currentPositionOffset;
	private int selectedPosition;

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int tabPadding;
	private int tabTextSize;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor = 0xFF666666;
	private Typeface tabTypeface = null;
	private int tabTypefaceStyle = Typeface.NORMAL;

	public PagerSlidingTab(Context context) {
		this(context, null);
	}

	public PagerSlidingTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// Sizes are dp times density, truncated by the int cast: at density 1.5 the indicator is
		// (int) 3.0 = 3 px and the underline (int) 1.5 = 1 px.
		float density = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (2 * density);
		underlineHeight = (int) (1 * density);
		tabPadding = (int) (12 * density);
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		setMinimumHeight((int) (44 * density));
	}

	/** Binds the tabs to the pager; its adapter must be set. */
	public void setViewPager(ViewPager pager) {
		// Throws before the old pager is detached, so a failed call leaves the previous binding in
		// place.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (this.pager != null) {
			// Without this removal the former pager would keep moving these tabs.
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/** The listener told of the pager's page changes through the tabs. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** Builds the tabs again from the pager's adapter. */
	public void notifyDataSetChanged() {
		// Before setViewPager there is no adapter to build from, so the call does nothing.
		if (pager == null) {
			return;
		}
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// A null page title becomes an empty tab label.
			addTab(i, title == null ? "" : title.toString());
		}
		// Both positions start at the pager's current page and the offset is cleared, so the
		// underline and the selected colour begin on the same tab.
		currentPosition = selectedPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabStyles();
		invalidate();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is fixed when the tab is built; turning the pager fires onPageSelected,
				// which restyles the tabs.
				pager.setCurrentItem(position);
			}
		});
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		// Width 0 with weight 1 gives every tab an equal share of the container's width.
		tabsContainer.addView(tab, position,
				new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
				tab.setTypeface(tabTypeface, tabTypefaceStyle);
				// Only the tab at selectedPosition gets the selected colour; every other TextView
				// gets tabTextColor.
				tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
			}
		}
	}

	private void scrollToChild(int position, int offset) {
		// Guards against page events arriving for an index that has no tab yet, such as right
		// after the adapter grows.
		if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
			return;
		}
		// Puts the point offset pixels into the tab at the left edge: a tab with left 300 and
		// offset 100 scrolls to x = 400.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing to draw in the layout editor or without tabs, and the index check keeps
		// getChildAt from returning null.
		if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		final int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Mid-swipe the edges are blended toward the next tab: current 0 to 200, next 200 to 400,
		// offset 0.25 gives left 0.25*200 + 0.75*0 = 50 and right 0.25*400 + 0.75*200 = 250.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		// The underline is drawn second, across the whole container, so it paints over the lowest
		// underlineHeight pixels of the indicator.
		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// The scroll offset is the swipe fraction of the current tab's width, so the row
			// follows the pager smoothly.
			if (position < tabsContainer.getChildCount()) {
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once scrolling settles, the row snaps to the left edge of the selected tab.
			if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Text colour changes only on selection, not while the user drags.
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		// The indicator is painted in onDraw, so a redraw is enough; no restyle is needed.
		invalidate();
	}

	public void setIndicatorColorResource(int resId) {
		setIndicatorColor(getResources().getColor(resId));
	}

	/** The text size of the tabs, in pixels. */
	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		this.tabTextColor = textColor;
		updateTabStyles();
	}

	public void setTextColorResource(int resId) {
		setTextColor(getResources().getColor(resId));
	}

	public void setTabSelectedTextColor(int textColor) {
		this.selectedTabTextColor = textColor;
		updateTabStyles();
	}

	public void setTabSelectedTextColorResource(int resId) {
		setTabSelectedTextColor(getResources().getColor(resId));
	}

	/**
	 * A null typeface with a style makes TextView choose the default family in that style.
	 */
	public void setTypeface(Typeface typeface, int style) {
		this.tabTypeface = typeface;
		this.tabTypefaceStyle = style;
		updateTabStyles();
	}

}
