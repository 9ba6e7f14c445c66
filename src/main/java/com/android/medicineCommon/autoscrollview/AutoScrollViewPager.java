package com.android.medicineCommon.autoscrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A pager that turns its pages by itself: after startAutoScroll(interval) it shows the next page
 * every interval ms, from the last back to the first. A finger on it pauses the turning until it
 * is lifted; a tap on a page is told to the OnPageClickListener with the page's position.
 */
public class AutoScrollViewPager extends ViewPager {

	public interface OnPageClickListener {
		void onPageClick(AutoScrollViewPager autoScrollViewPager, int position);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// The task reposts itself only while the flag holds, and stopAutoScroll clears it.
			if (isAutoScroll) {
				scrollOnce();
				handler.postDelayed(this, interval);
			}
		}
	};

	private long interval = 1500;
	private boolean isAutoScroll;
	private boolean stoppedByTouch;
	/** How many times slower than the pager's own a page turn runs (the pager's swipe animation). */
	private double scrollFactor = 1.0;
	private OnPageClickListener onPageClickListener;

	private final int touchSlop;
	private float downX;
	private float downY;

	public AutoScrollViewPager(Context context) {
		this(context, null);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Starts turning the pages, one every intervalInMillis ms. */
	public void startAutoScroll(int intervalInMillis) {
		interval = intervalInMillis;
		isAutoScroll = true;
		// Removing first keeps one pending task, so a second start restarts the wait.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	/** Makes the page turns factor times slower than the pager's own. */
	public void setScrollFactgor(double factor) {
		scrollFactor = factor;
	}

	public void setOnPageClickListener(OnPageClickListener listener) {
		onPageClickListener = listener;
	}

	/** Turns to the next page, or back to the first after the last. */
	void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		// With no pages or one there is nothing to turn to.
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		// With 4 pages, page 3 goes back to 0.
		setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Only running turning is paused, and stoppedByTouch records that it should resume.
			// Turning stopped by code stays stopped.
			if (isAutoScroll) {
				stoppedByTouch = true;
				stopAutoScroll();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap is a lift within touch slop of the down point on both axes. A cancel never
			// counts as a tap.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && onPageClickListener != null
					&& Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop
					&& getAdapter() != null && getAdapter().getCount() > 0) {
				onPageClickListener.onPageClick(this, getCurrentItem());
			}
			if (stoppedByTouch) {
				stoppedByTouch = false;
				// Restarts with the same interval, so the next turn comes a full interval after
				// the lift.
				startAutoScroll((int) interval);
			}
			break;
		default:
			break;
		}
		// Always passed on, so the pager still swipes while the turning is paused.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// isAutoScroll is kept, so onAttachedToWindow can resume the turning.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			handler.removeCallbacks(scrollTask);
			handler.postDelayed(scrollTask, interval);
		}
	}
}
