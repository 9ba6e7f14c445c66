/*
 * Builds an AutoScrollViewPager over a three-page adapter and starts it scrolling every 5000 ms.
 * It then advances the main looper in fixed steps to check which page is current. Finally it sends
 * a down and an up at one spot to check what the tap listener receives.
 */
package com.android.medicineCommon.autoscrollview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The banner and guide pager as FG_Banner sets it up: once started it turns a page every interval,
 * back to the first after the last; a tap tells the page's position.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

	@Test
	public void turnsPagesByItselfAndTellsTaps() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoScrollViewPager pager = new AutoScrollViewPager(activity);
		// Each page is a TextView added to the container and returned as its own key, so
		// isViewFromObject only needs an identity check.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView tv = new TextView(container.getContext());
				tv.setText("广告" + position);
				container.addView(tv);
				return tv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		activity.setContentView(pager);
		final List<Integer> clicks = new ArrayList<Integer>();
		pager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
			@Override
			public void onPageClick(AutoScrollViewPager p, int position) {
				clicks.add(position);
			}
		});
		pager.setScrollFactgor(5.0);
		// With an interval of 5000 ms, the first page turn is due after 5000 ms of looper time.
		pager.startAutoScroll(5000);

		// After one interval the pager is on page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(1, pager.getCurrentItem());
		// A further 10100 ms covers two intervals: page 2 at 10000 ms, then past the last page
		// back to 0 at 15000 ms, with 100 ms to spare.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100));
		assertEquals(0, pager.getCurrentItem());

		// A down and an up at the same point 50 ms apart count as a tap, which is reported with
		// the current position, 0.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 40, 0));
		assertEquals("[0]", clicks.toString());
	}
}
