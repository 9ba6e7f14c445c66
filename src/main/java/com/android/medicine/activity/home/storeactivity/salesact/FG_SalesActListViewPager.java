/*
 * Shows the promotion lists as two tabs, ongoing and finished, on top of FG_TabPager. It hides the
 * inherited title bar and supplies the tab adapter with both titles. It also records a click
 * statistic for the tab that is showing, starting with the ongoing one.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.qzforsaler.R;

public class FG_SalesActListViewPager extends FG_TabPager {

    private AD_SalesPromotionList_FG ad;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base layout's title row is hidden, so only the tabs show.
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_customer_title);
        rl.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // A limit of 2 keeps both tab pages alive when the user switches between them.
        mViewPager.setOffscreenPageLimit(2);
        tabs.notifyDataSetChanged();
        //统计点击数据
        Utils_Data.clickData(getActivity(), getString(R.string.e_activity_doing));
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the ongoing tab and logs its event; any other page logs the finished
                // event.
                if (position == 0) {
                    Utils_Data.clickData(getActivity(), getString(R.string.e_activity_doing));
                } else {
                    Utils_Data.clickData(getActivity(), getString(R.string.e_activity_end));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    protected void initFGAdapter() {
        ad = new AD_SalesPromotionList_FG(getActivity(),
                getChildFragmentManager());
        // Titles are in tab order, ongoing first and finished second, which matches the position
        // check in the page listener.
        ad.setTitles(new String[]{
                getString(R.string.sales_promotion_act_ongoing),
                getString(R.string.sales_promotion_act_finished)});
        fgAdapter = ad;
    }

}
