/*
 * Opens tab screens inside the AC_ContainFGBase container activity and checks how two tab widgets
 * stay in step with a ViewPager. Both screens share a three-page adapter whose titles and page
 * texts come from TITLES. Each screen records the positions its page-change listener receives. The
 * tests tap tabs or turn the pager, then run Screens.settle, and then check the pager's page, the
 * last recorded position and the tab state (text colour for PagerSlidingTab, selected state for
 * CustomSlidingTabLayout).
 */
package com.android.pagerslidingtab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicineCommon.slidingtab.CustomSlidingTabLayout;
import com.android.medicineCommon.slidingtab.TabItem;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.FG_Base;
import com.qw.qzforsaler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab rows over a pager, bound as the tab screens bind them (FG_TabPager's layout and calls;
 * FG_Quanzi_Msg's TabItems and colorizer): a tab per page titled from the adapter, a tap on a tab
 * turns the pager to its page and tells the screen's listener, and a page turned by the pager
 * selects its tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabTest {

	/**
	 * Gives both the tab titles and the page texts; index 1, for example, makes the title "待付款"
	 * and the page text "待付款页".
	 */
	static final String[] TITLES = { "全部", "待付款", "已完成" };

	/**
	 * Shows its "t" argument. It has to be made with arguments, as adapter does, because
	 * getArguments() is read without a null check.
	 */
	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView tv = new TextView(getActivity());
			tv.setText(getArguments().getString("t"));
			return tv;
		}
	}

	/**
	 * Pages are added through the host screen's child fragment manager, so they are nested in that
	 * screen. getItem makes a new Page on each call, and the page count and titles follow TITLES.
	 */
	static FragmentPagerAdapter adapter(Fragment host) {
		return new FragmentPagerAdapter(host.getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Page p = new Page();
				Bundle b = new Bundle();
				b.putString("t", TITLES[position] + "页");
				p.setArguments(b);
				return p;
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		};
	}

	/** Binds a PagerSlidingTab as FG_TabPager does. */
	public static class TabScreen extends FG_Base {
		/**
		 * tabs and pager are set in onCreateView; selected keeps, in order, every position the
		 * listener receives.
		 */
		PagerSlidingTab tabs;
		ViewPager pager;
		final List<Integer> selected = new ArrayList<Integer>();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View root = inflater.inflate(R.layout.fg_tab_viewpager, container, false);
			tabs = (PagerSlidingTab) root.findViewById(R.id.title_indicator);
			pager = (ViewPager) root.findViewById(R.id.tab1ViewPager);
			// The adapter goes on before setViewPager, so the tab row has pages to title when it
			// is bound.
			pager.setAdapter(adapter(this));
			tabs.setViewPager(pager);
			// Selected tabs take color_01 and the others take 0xFF999999; the test checks both
			// colours.
			tabs.setTabSelectedTextColorResource(R.color.color_01);
			tabs.setIndicatorColorResource(R.color.color_01);
			tabs.setTextColor(0xFF999999);
			// Style 0 is Typeface.NORMAL.
			tabs.setTypeface(null, 0);
			tabs.setTextSize(28);
			// The listener is given to the tab row, not to the pager; the test expects page
			// changes to reach it anyway.
			tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					selected.add(position);
				}
			});
			return root;
		}
	}

	/** Binds a CustomSlidingTabLayout as FG_Quanzi_Msg does. */
	public static class SlidingScreen extends FG_Base {
		CustomSlidingTabLayout tabs;
		ViewPager pager;
		final List<Integer> selected = new ArrayList<Integer>();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The view is built in code as a vertical column: the tab row at its own height, then
			// the pager taking all remaining height (height 0, weight 1).
			LinearLayout root = new LinearLayout(getActivity());
			root.setOrientation(LinearLayout.VERTICAL);
			tabs = new CustomSlidingTabLayout(getActivity());
			pager = new ViewPager(getActivity());
			root.addView(tabs);
			root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
			// One TabItem per title, each with indicator 0xFF00A0E9 and divider 0x00000000, which
			// has alpha 0. The colorizer below looks colours up by position in this list.
			final List<TabItem> items = new ArrayList<TabItem>();
			for (String t : TITLES) {
				items.add(new TabItem(t, 0xFF00A0E9, 0x00000000));
			}
			pager.setAdapter(adapter(this));
			tabs.setViewPager(pager);
			tabs.setCustomTabColorizer(new CustomSlidingTabLayout.TabColorizer() {
				@Override
				public int getIndicatorColor(int position) {
					return items.get(position).getIndicatorColor();
				}

				@Override
				public int getDividerColor(int position) {
					return items.get(position).getDividerColor();
				}
			});
			tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					selected.add(position);
				}
			});
			return root;
		}
	}

	/**
	 * Starts the container activity with the screen's class name, then calls Screens.settle before
	 * returning; the tests read the screen's views right after.
	 */
	private static Activity open(Class<?> screen) {
		Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), screen.getName(), "");
		Activity activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
		Screens.settle();
		return activity;
	}

	@Test
	public void pagerSlidingTabTurnsPagesOnTapAndFollowsThePager() {
		AC_ContainFGBase activity = (AC_ContainFGBase) open(TabScreen.class);
		TabScreen screen = (TabScreen) activity.getFragment();
		// Each tab is a TextView child of the widget's first child, in page order.
		ViewGroup row = (ViewGroup) screen.tabs.getChildAt(0);
		assertEquals(3, row.getChildCount());
		assertEquals("待付款", ((TextView) row.getChildAt(1)).getText().toString());

		// Tapping the third tab is expected to turn the pager to page 2 and reach the listener.
		// Only the last recorded position is checked.
		row.getChildAt(2).performClick();
		Screens.settle();
		assertEquals(2, screen.pager.getCurrentItem());
		assertEquals(Integer.valueOf(2), screen.selected.get(screen.selected.size() - 1));
		int selectedColor = activity.getResources().getColor(R.color.color_01);
		assertEquals(selectedColor, ((TextView) row.getChildAt(2)).getCurrentTextColor());
		assertEquals(0xFF999999, ((TextView) row.getChildAt(0)).getCurrentTextColor());

		// Turning the pager by a call must move the selected colour along: tab 1 takes color_01
		// and tab 2 goes back to grey.
		screen.pager.setCurrentItem(1);
		Screens.settle();
		assertEquals(selectedColor, ((TextView) row.getChildAt(1)).getCurrentTextColor());
		assertEquals(0xFF999999, ((TextView) row.getChildAt(2)).getCurrentTextColor());
	}

	@Test
	public void customSlidingTabLayoutTurnsPagesOnTapAndSelectsTheTab() {
		AC_ContainFGBase activity = (AC_ContainFGBase) open(SlidingScreen.class);
		SlidingScreen screen = (SlidingScreen) activity.getFragment();
		// As above, the tabs are the children of the widget's first child.
		ViewGroup row = (ViewGroup) screen.tabs.getChildAt(0);
		assertEquals("已完成", ((TextView) row.getChildAt(2)).getText().toString());

		row.getChildAt(1).performClick();
		Screens.settle();
		assertEquals(1, screen.pager.getCurrentItem());
		assertEquals(Integer.valueOf(1), screen.selected.get(screen.selected.size() - 1));
		// This widget marks the current tab with the view's selected state, not with a text
		// colour.
		assertEquals(true, row.getChildAt(1).isSelected());
		assertEquals(false, row.getChildAt(0).isSelected());
	}
}
