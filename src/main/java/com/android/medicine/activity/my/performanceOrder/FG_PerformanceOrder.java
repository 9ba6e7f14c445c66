/*
 * Shows a titled screen with a sliding tab strip over a ViewPager holding two order-list pages.
 * afterViews builds one TabItem per entry of the performance_order string array, creates page
 * fragments with ids 1 and 2, and attaches the inner adapter through the child fragment manager.
 * The adapter takes pages from the fragments array and titles from mTabs at the same index, and
 * the tab colorizer reads its colors from mTabs. The head bar's explain icon opens a static H5
 * rule page.
 */
package com.android.medicine.activity.my.performanceOrder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.slidingtab.CustomSlidingTabLayout;
import com.android.medicineCommon.slidingtab.TabItem;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Desc: 成绩单
 */
@EFragment(R.layout.fg_performance_order)
public class FG_PerformanceOrder extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.sliding_tabs)
    CustomSlidingTabLayout slidingTabs;  //分页栏
    @ViewById(R.id.vp_contains)
    ViewPager containsVp;
    /**
     * The adapter reads this array directly, so its length sets the page count. mTabs supplies
     * titles and colors for the same positions, so performance_order needs at least two entries.
     */
    private Fragment[] fragments;
    private AD_PerformanceOrder fgAdapter;
    private FragmentManager mFragmentManager;
    private List<TabItem> mTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        initViewPager();
        headViewLayout.setTitle(getString(R.string.my_performance_order));
        headViewLayout.showImageItem(R.drawable.icon_explain);
        // Registers this fragment for head-bar events, which is how an icon tap reaches
        // onImageEvent.
        headViewLayout.setHeadViewEvent(this);
    }

    @Override
    public void onImageEvent() {
        // The rule page URL is the new H5 base URL plus a fixed path, and its title comes from
        // performance_order_explain.
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/achieveOrder.html", getString(R.string.performance_order_explain), false);
    }

    private void initViewPager() {
        mTabs = new ArrayList<TabItem>();
        String[] strs = getResources().getStringArray(R.array.performance_order);
        for (int i = 0; i < strs.length; i++) {
            // Each tab uses color_01 as its indicator and a transparent divider; the colorizer
            // below returns these by position.
            mTabs.add(new TabItem(strs[i], getResources().getColor(R.color.color_01), getResources().getColor(R.color.transparent)));
        }
        fragments = new Fragment[]{fragmentInstance(1), fragmentInstance(2)};
        // Child fragments are tied to this fragment's lifecycle rather than the activity's.
        mFragmentManager = getChildFragmentManager();
        fgAdapter = new AD_PerformanceOrder(mFragmentManager);
        containsVp.setAdapter(fgAdapter);

        // Keeping as many offscreen pages as there are tabs leaves every page alive, so switching
        // tabs does not reload a page's list.
        containsVp.setOffscreenPageLimit(strs.length);

        slidingTabs.setViewPager(containsVp);
        slidingTabs.setCustomTabColorizer(new CustomSlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();

            }
        });
    }

    /**
     * Stores the page id under "id", which the page reads in onCreate. The
     * FG_PerformanceOrderPage_ subclass is used so the page's view binding runs.
     */
    public FG_PerformanceOrderPage fragmentInstance(int id) {
        FG_PerformanceOrderPage pageFragment = new FG_PerformanceOrderPage_();
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", id);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }


    public class AD_PerformanceOrder extends FragmentPagerAdapter {

        public AD_PerformanceOrder(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }


        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged the pager treats every page as gone and instantiates it
            // again.
            return POSITION_NONE;
        }
    }


}
