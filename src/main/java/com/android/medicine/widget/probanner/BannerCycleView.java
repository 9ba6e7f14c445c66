/*
 * Holds a ViewPager of pictures with a row of dots laid over its bottom edge. setItems copies the
 * items, rebuilds one dot per item, installs a fresh adapter and starts cycling. Cycling is a task
 * posted on the main looper every CYCLE_DELAY ms that moves to the next page and reposts itself.
 * The page listener keeps the highlighted dot in step with both automatic and swiped page changes.
 * Subclasses supply the item's uri and handle image display and clicks.
 */
package com.android.medicine.widget.probanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * A banner of pictures that turns to the next one every few seconds, with a dot per picture.
 * pushImageCycle stops the turning, startImageCycle starts it again.
 */
abstract class BannerCycleView<T> extends FrameLayout {

	private static final long CYCLE_DELAY = 3000;

	private final ViewPager viewPager;
	private final LinearLayout dots;
	/**
	 * Bound to the main looper, so the cycle task always runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<T> items = new ArrayList<T>();
	private boolean cycling;

	private final Runnable cycleTask = new Runnable() {
		@Override
		public void run() {
			// Example with three items: from page 2, (2+1)%3 gives 0, so the banner wraps to the
			// first. The task stops reposting once cycling is off or one item or fewer remain, and
			// only startImageCycle starts it again.
			if (cycling && items.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
				handler.postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	BannerCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		dots.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams dotsLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dotsLp.bottomMargin = dp(8);
		addView(dots, dotsLp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
	}

	/** The picture uri of an item. */
	abstract String imageUrl(T item);

	/** Shows the item's picture in the view. */
	abstract void displayImage(String url, SketchImageView imageView);

	/** A tap on the picture of the item at position. */
	abstract void onImageClick(T item, int position, View imageView);

	void setItems(List<T> newItems) {
		items.clear();
		// A null list is treated as empty.
		if (newItems != null) {
			items.addAll(newItems);
		}
		dots.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
			lp.leftMargin = dp(3);
			lp.rightMargin = dp(3);
			dots.addView(dot, lp);
		}
		// Dots are hidden when there is one picture or none, and so is cycling in effect.
		dots.setVisibility(items.size() > 1 ? VISIBLE : GONE);
		// A new adapter on every call makes the pager drop pages built from the old items.
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				final SketchImageView imageView = new SketchImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				displayImage(imageUrl(items.get(position)), imageView);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click uses the position captured when the page was built, so it
						// reads that page's item from the current list.
						onImageClick(items.get(position), position, imageView);
					}
				});
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Highlights the first dot for the new items; a new adapter starts the pager at page 0.
		showDot(0);
		startImageCycle();
	}

	private void showDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Each dot gets its own drawable: opaque white when selected, half-transparent white
			// otherwise. A position past the last dot highlights none.
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? 0xffffffff : 0x80ffffff);
			dots.getChildAt(i).setBackground(d);
		}
	}

	/** Starts turning the pictures. */
	public void startImageCycle() {
		// Removing the pending task first keeps repeated calls from stacking several tasks, which
		// would turn the pages faster.
		handler.removeCallbacks(cycleTask);
		cycling = true;
		handler.postDelayed(cycleTask, CYCLE_DELAY);
	}

	/** Stops turning the pictures. */
	public void pushImageCycle() {
		cycling = false;
		handler.removeCallbacks(cycleTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the posted task so it does not keep running after the view leaves the window.
		pushImageCycle();
		super.onDetachedFromWindow();
	}

	private int dp(int dp) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
