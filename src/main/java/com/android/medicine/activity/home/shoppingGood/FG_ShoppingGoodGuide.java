/*
 * Shows a two-page swipeable guide inside a ViewPager and closes the hosting activity when the
 * user taps through it. afterview inflates both pages and wires a tap on the first page's layout
 * to jump to the second page. A tap on the second page's layout finishes the activity. The page
 * list then goes to WizardAdapter, which reads the shared mListViews list on every call, so the
 * list has to be filled before setAdapter runs.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首新手引导图
 */
@EFragment(R.layout.fg_quanzi_guide)
public class FG_ShoppingGoodGuide extends FG_MedicineBase {

    /**
     * Holds the page views in display order; null until afterview runs, and WizardAdapter indexes
     * into it by page position.
     */
    private List<View> mListViews = null;

    private WizardAdapter mAdapter;

    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;

    @AfterViews
    void afterview() {
        mListViews = new ArrayList<>();
        LayoutInflater mLi = LayoutInflater.from(getActivity());
        View itemOne = mLi.inflate(R.layout.layout_good_guide_one, null);
        View itemTwo = mLi.inflate(R.layout.layout_good_guide_two, null);
        LinearLayout ll_guide_one = (LinearLayout) itemOne.findViewById(R.id.ll_guide_one);
        ll_guide_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the second page, because itemOne and itemTwo are added to mListViews
                // in that order below.
                vp_contains.setCurrentItem(1);
            }
        });
        LinearLayout ll_guide_two = (LinearLayout) itemTwo.findViewById(R.id.ll_guide_two);
        ll_guide_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mListViews.add(itemOne);
        mListViews.add(itemTwo);

        mAdapter = new WizardAdapter();
        vp_contains.setAdapter(mAdapter);


        vp_contains.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    /**
     * Serves the prebuilt views without recreating them: instantiateItem attaches the stored view
     * and returns that same view as the page key, which is why isViewFromObject can compare by
     * identity and destroyItem only detaches the view.
     */
    private class WizardAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup collection, int position, Object object) {
            collection.removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            collection.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

}
