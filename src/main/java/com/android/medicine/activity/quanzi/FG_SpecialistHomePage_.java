/*
 * A concrete subclass of FG_SpecialistHomePage that uses the AndroidAnnotations API. It inflates
 * fg_specialist_homepage, fills the view fields by id, attaches click listeners for tv_title and
 * tv_follow, then calls afterViews. The chain runs onCreate (registers as view listener),
 * onCreateView (inflates), onViewCreated (notifies) and onViewChanged (binds). So initViews runs
 * after the view fields are set and before onResume's request. FragmentBuilder_ creates it with
 * arguments such as expert_id.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SpecialistHomePage_ extends FG_SpecialistHomePage
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so registration lands on this instance's
        // notifier. The previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        if (contentView_ == null) {
            return null;
        }
        return (View) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the base class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_specialist_homepage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root first keeps findViewById from reaching a destroyed view hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on the registered listener, which binds the fields and runs
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the inflated root; an id absent from the layout leaves its
        // field null.
        mScrollView = (XScrollView) hasViews.findViewById(R.id.xsv_disease);
        ll_good_at = (LinearLayout) hasViews.findViewById(R.id.ll_good_at);
        exceptionMsg = (TextView) hasViews.findViewById(R.id.exceptionTxt);
        place_holder = hasViews.findViewById(R.id.place_holder);
        tv_online_status = (TextView) hasViews.findViewById(R.id.tv_online_status);
        mRefreshLayout = (PullRefreshLayout) hasViews.findViewById(R.id.swipe_container);
        tv_follow = (TextView) hasViews.findViewById(R.id.tv_follow);
        tv_identity = (TextView) hasViews.findViewById(R.id.tv_identity);
        tv_good_at_1 = (TextView) hasViews.findViewById(R.id.tv_good_at_1);
        title_indicator = (LinearLayout) hasViews.findViewById(R.id.title_indicator);
        tv_praise_num = (TextView) hasViews.findViewById(R.id.tv_praise_num);
        exceptionIsg = (ImageView) hasViews.findViewById(R.id.exceptionImg);
        tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
        tv_fan_num = (TextView) hasViews.findViewById(R.id.tv_fan_num);
        tv_group_name = (TextView) hasViews.findViewById(R.id.tv_group_name);
        mViewPager = (ViewPager) hasViews.findViewById(R.id.tab_vp);
        headViewLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        tv_post_num = (TextView) hasViews.findViewById(R.id.tv_post_num);
        tab_indicator = (PagerSlidingTab) hasViews.findViewById(R.id.tab_indicator);
        exceptionRl = (LinearLayout) hasViews.findViewById(R.id.exceptionRl);
        civ_portrait = (SketchImageView) hasViews.findViewById(R.id.civ_portrait);
        {
            // Both click targets route to the base click method; a view not found in the layout
            // simply gets no listener.
            View view = hasViews.findViewById(R.id.tv_title);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_SpecialistHomePage_.this.click(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_follow);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FG_SpecialistHomePage_.this.click(view);
                    }
                });
            }
        }
        // Called last, so initViews sees every bound field and click listener in place.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_SpecialistHomePage> {

        @Override
        public FG_SpecialistHomePage build() {
            // Builds this subclass rather than the base, so view binding runs. args may carry
            // expert_id, which onCreate reads.
            FG_SpecialistHomePage_ fragment_ = new FG_SpecialistHomePage_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
