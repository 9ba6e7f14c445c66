/*
 * Opens a screen in the AC_ContainFGBase container activity and checks its ViewPager of three
 * fragment pages. The screen's root view is the pager itself, and its adapter makes a PageFragment
 * titled "第n页" for each position. The test turns the pager once by call and once by a synthetic
 * swipe, running the main looper after each step. It then reads the page on screen through
 * shownPage and the positions the listener recorded.
 */
package com.android.uiUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen opened in the container activity shows its view; its pager shows the pages the
 * adapter's fragments make and turns them on a call and on a swipe, telling its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportFragmentPagerTest {

    /**
     * Shows its "title" argument, which must be set before the view is made.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView tv = new TextView(getActivity());
            tv.setText(getArguments().getString("title"));
            return tv;
        }
    }

    /**
     * The pager is the screen's root view; selected keeps, in order, every position from
     * onPageSelected.
     */
    public static class PagerScreen extends FG_Base {
        ViewPager pager;
        final List<Integer> selected = new ArrayList<Integer>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            pager = new ViewPager(getActivity());
            pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Bundle args = new Bundle();
                    // Titles count from one, so position 2 gives "第3页".
                    args.putString("title", "第" + (position + 1) + "页");
                    PageFragment page = new PageFragment();
                    page.setArguments(args);
                    return page;
                }

                @Override
                public int getCount() {
                    // Three pages, so the last index is 2 and the swipe from page 1 lands on the
                    // final page.
                    return 3;
                }
            });
            // Showing page 0 at start records nothing; the test expects exactly [1, 2] after the
            // call and the swipe.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selected.add(position);
                }
            });
            return pager;
        }
    }

    @Test
    public void screenShowsItsPagesAndTurnsThemOnCallAndSwipe() {
        // Names the screen class for the container to show, with "页面" as the third argument.
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                PagerScreen.class.getName(), "页面");
        AC_ContainFGBase activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        idle();
        PagerScreen screen = (PagerScreen) activity.getFragment();
        // The screen's view must sit directly in the container's fl_container.
        assertSame(activity.findViewById(R.id.fl_container), screen.getView().getParent());
        assertEquals("第1页", shownPage(screen.pager));

        screen.pager.setCurrentItem(1);
        idle();
        assertEquals("第2页", shownPage(screen.pager));

        swipeLeft(screen.pager);
        idle();
        assertEquals(2, screen.pager.getCurrentItem());
        assertEquals("第3页", shownPage(screen.pager));
        assertEquals(java.util.Arrays.asList(1, 2), screen.selected);
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the page the pager has scrolled to. */
    private static String shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.getWidth() > 0) {
                // The cast holds because every page view here is a PageFragment's TextView.
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    /**
     * One leftward swipe across 60% of the width at mid-height: DOWN at 80% of the width, MOVE
     * events at 60%, 40% and 20% at 10 ms steps, and UP at 20% at 50 ms. In a 480 px pager that is
     * 384 → 288 → 192 → 96.
     */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float[] xs = {pager.getWidth() * 0.8f, pager.getWidth() * 0.6f, pager.getWidth() * 0.4f, pager.getWidth() * 0.2f};
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xs[3], y, 0));
    }
}
