/*
 * Shows a two-page introduction inside a ViewPager and closes the host activity when the reader is
 * done. afterview builds both pages from one layout, told apart only by their backgrounds, and
 * stores them in mListViews before WizardAdapter is attached. WizardAdapter never inflates
 * anything. It only adds and removes these two prebuilt views, so the list must be filled before
 * setAdapter runs.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Class: 圈子引导
 */
@EFragment(R.layout.fg_quanzi_guide)
public class FG_QuanziGuide  extends FG_MedicineBase{
    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;
    private List<View> mListViews;
    private WizardAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterview() {
        // The list is filled here, before the adapter exists, because getCount reads its size as
        // soon as the pager is given the adapter.
        mListViews = new ArrayList<View>();
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_quanzi_guide, null);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_quanzi_guide, null);
        view1.setBackgroundResource(R.drawable.bg_screen_one);
        view2.setBackgroundResource(R.drawable.bg_screen_two);
        TextView tv_func_1=(TextView)view1.findViewById(R.id.tv_func);

        tv_func_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button on the first page moves the pager to index 1, the second page.
                vp_contains.setCurrentItem(1);
            }
        });
        TextView tv_func_2=(TextView)view2.findViewById(R.id.tv_func);
        tv_func_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button on the second page ends the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        mListViews.add(view1);
        mListViews.add(view2);
        mAdapter = new WizardAdapter();
        vp_contains.setAdapter(mAdapter);
    }

    /**
     * The keys are the page views themselves. A page is attached when it comes into range and
     * detached when it leaves, and the same view objects are reused each time.
     */
    private class WizardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This identity check works because instantiateItem returns the exact view it added.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            // Returning the view as the key lets isViewFromObject match it with ==.
            return mListViews.get(position);
        }

    }

}
