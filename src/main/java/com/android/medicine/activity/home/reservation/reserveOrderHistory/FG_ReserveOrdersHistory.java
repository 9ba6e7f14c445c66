/*
 * Screen that hosts the reservation order history tabs. It loads the tab titles, gives them to a
 * pager adapter that makes one page fragment per title, and links the pager to the sliding tab
 * strip. The pages live in this fragment's child fragment manager, and the back button in the
 * header closes the activity.
 */
package com.android.medicine.activity.home.reservation.reserveOrderHistory;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.CustomViewPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_reserve_orders_history)
public class FG_ReserveOrdersHistory extends FG_MedicineBase {

    private String[] tabs;

    private AD_ReserveOrderHistoryViewPager adapter;

    @ViewById
    CustomViewPager mViewPager;
    @ViewById
    PagerSlidingTab title_indicator;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles are loaded in onCreate, before afterViews builds the adapter that needs them.
        tabs = getResources().getStringArray(R.array.my_reserve_order_history);
    }

    @AfterViews
    void afterViews() {
        mHeadViewRelativeLayout.setTitle("历史预约");
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        initView();
    }

    @Click(R.id.back_layout)
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finishActivity();
                break;
            case R.id.tv_sx://筛选
                showFilter();
                break;
            default:
                break;
        }
    }

    public void initView() {
        adapter = new AD_ReserveOrderHistoryViewPager(getActivity(),
                getChildFragmentManager(), tabs);

        if (adapter != null) {
            // setData fills the fragment array before the pager is attached, because the pager
            // asks for items as soon as it has an adapter.
            adapter.setData();
            mViewPager.setAdapter(adapter);
            title_indicator.setViewPager(mViewPager);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            float density = getResources().getDisplayMetrics().density;
            title_indicator.setTabSelectedTextColorResource(R.color.color_01);
            title_indicator.setIndicatorColorResource(R.color.color_01);
            title_indicator.setTypeface(null, Typeface.NORMAL);
            // The size is scaled by screen density before being passed on; at density 2.0 the
            // value is 28.
            title_indicator.setTextSize((int) (14 * density));
            title_indicator.notifyDataSetChanged();
            // The page-change callbacks are empty, so switching tabs does nothing here; each page
            // starts its own load when it becomes visible.
            title_indicator
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
        }
    }

    //筛选
    private void showFilter() {
    }
}
