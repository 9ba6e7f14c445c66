/*
 * Refund and after-sales screen that pairs a sliding tab strip with a ViewPager of refund-list
 * pages. onCreate reads the tab titles from the my_refund_list string array. afterViews runs once
 * the views exist: it titles the header and gives the titles to a pager adapter built on the child
 * fragment manager. It then binds the tab strip to the pager and styles the strip's text and
 * indicator.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_refund_list)
public class FG_RefundList extends FG_MedicineBase {
    @ViewById
    ViewPager tab1ViewPager;
    @ViewById
    PagerSlidingTab title_indicator;
    private FragmentActivity context;
    private AD_RefundList ad_refundList;
    private String[] arrays_title;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Titles are read in onCreate so they are ready before afterViews hands them to the
        // adapter.
        arrays_title = context.getResources().getStringArray(R.array.my_refund_list);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle("退款/售后");
        headViewLayout.setHeadViewEvent(this);
        // The child fragment manager is used because the pages are nested inside this fragment.
        ad_refundList = new AD_RefundList(getActivity(), getChildFragmentManager());
        ad_refundList.setTitles(arrays_title);
        tab1ViewPager.setAdapter(ad_refundList);
        ad_refundList.notifyDataSetChanged();
        // The strip is bound only after the adapter is set and notified, so it attaches to a pager
        // that already has its titled pages.
        title_indicator.setViewPager(tab1ViewPager);


        final float density = getResources().getDisplayMetrics().density;
        // 设置选中标签的文字颜色
        title_indicator.setTabSelectedTextColorResource(R.color.color_01);
        // 设置指示条的颜色
        title_indicator.setIndicatorColorResource(R.color.color_01);
        title_indicator.setTextColor(getResources().getColor(R.color.color_08));
        title_indicator.setTypeface(null, Typeface.NORMAL);
        // The size is scaled by screen density; for example, density 3.0 gives 14 × 3.0 = 42.
        title_indicator.setTextSize((int) (14 * density));
        // The listener ignores every page event, so selecting a tab only switches the page.
        title_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
