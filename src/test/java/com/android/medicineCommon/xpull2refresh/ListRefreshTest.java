/*
 * Drives the app's list widgets with synthetic touches and taps inside a Robolectric activity, and
 * checks which listener calls they make and in what order. Each test builds a three-row XListView
 * in a parent laid out by hand at 480 × 800 px. One Calls object serves as the listener for both
 * the list and, in the last test, the PullRefreshLayout. Touches go through drag, and the tests
 * assert on the recorded call words.
 */
package com.android.medicineCommon.xpull2refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.qw.qzforsaler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list widgets as the list screens use them: pulling the list down past its header asks the
 * screen to refresh (XListView on its own, or PullRefreshLayout around it), the footer asks for
 * more until the screen says there is no more, and loadFinish ends a load.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRefreshTest {

	/**
	 * Records each callback as a word ("refresh" or "more"), in the order it arrives. Both
	 * interfaces declare onRefresh, so one method answers for the list and for the layout, and the
	 * same word is recorded for either.
	 */
	static class Calls implements XListView.IXListViewListener, PullRefreshLayout.OnRefreshListener {
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onRefresh() {
			calls.add("refresh");
		}

		@Override
		public void onLoadMore() {
			calls.add("more");
		}
	}

	/**
	 * Sends one vertical gesture at x 50: DOWN at fromY, ten MOVE events each a tenth further
	 * along and 10 ms apart, then UP at toY at 120 ms. All events share t as their down time. For
	 * 100 → 700 the moves land at 160, 220, … 700.
	 */
	private static void drag(View v, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// The step is float arithmetic, so a distance that isn't a multiple of ten still ends
			// exactly on toY at i = 10.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50,
					fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	/**
	 * Builds the list with three fixed rows and the given listener, and puts it in the parent at
	 * full size. It then measures and lays out the parent by hand, so rows and sizes exist before
	 * any touch is sent.
	 */
	private static XListView list(Activity activity, ViewGroup parent, Calls calls) {
		XListView list = new XListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("一", "二", "三")));
		list.setXListViewListener(calls);
		parent.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The parent becomes the content view so that activity.findViewById can reach the footer's
		// views later in the tests.
		activity.setContentView(parent);
		parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 480, 800);
		return list;
	}

	@Test
	public void xListViewPulledDownRefreshesAndItsFooterLoadsMoreUntilNoMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Calls calls = new Calls();
		XListView list = list(activity, new FrameLayout(activity), calls);

		// A 600 px pull from y 100 down to y 700; the test expects exactly one refresh and no
		// load-more.
		drag(list, 100, 700);
		assertEquals(Arrays.asList("refresh"), calls.calls);
		// Ends the refresh before the footer is tried.
		list.loadFinish();

		// The footer is found by its content id, and the tap goes to that view's parent.
		View footer = activity.findViewById(R.id.xlistview_footer_content);
		((View) footer.getParent()).performClick();
		assertEquals(Arrays.asList("refresh", "more"), calls.calls);
		// a second tap while the page loads asks for nothing
		((View) footer.getParent()).performClick();
		assertEquals(2, calls.calls.size());

		// With no more data flagged and the load ended, a further footer tap is expected to add no
		// call, and the footer hint to show the footer_no_more_data text.
		list.setNoMoreData(true);
		list.loadFinish();
		((View) footer.getParent()).performClick();
		assertEquals(2, calls.calls.size());
		TextView hint = (TextView) activity.findViewById(R.id.xlistview_footer_hint_textview);
		assertEquals(activity.getString(R.string.footer_no_more_data), hint.getText().toString());
	}

	@Test
	public void aRowPressedAndPulledDownRefreshesWithoutALongPress() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Calls calls = new Calls();
		XListView list = list(activity, new FrameLayout(activity), calls);
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				calls.calls.add("long press");
				return true;
			}
		});

		drag(list, 20, 700);
		// Moves the main looper's clock past the long-press timeout plus 200 ms, so a long press
		// posted during the drag would have run by now; the list must still hold only "refresh".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		assertEquals(Arrays.asList("refresh"), calls.calls);
	}

	@Test
	public void pullRefreshLayoutPulledDownRefreshesTheListInside() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Calls calls = new Calls();
		// The layout wraps the list. Both get the same Calls, and setPullRefreshLayout links the
		// list to the layout.
		PullRefreshLayout layout = new PullRefreshLayout(activity);
		layout.setOnRefreshListener(calls);
		XListView list = list(activity, layout, calls);
		list.setPullRefreshLayout(layout);

		// This time the drag is dispatched to the layout, not to the list.
		drag(layout, 100, 700);
		assertEquals(Arrays.asList("refresh"), calls.calls);
		assertTrue(layout.isRefreshing());

		// Ending the load on the list is expected to clear the layout's refreshing state through
		// the link made above.
		list.loadFinish();
		assertEquals(false, layout.isRefreshing());
	}
}
