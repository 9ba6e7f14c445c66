/*
 * Subclass that AndroidAnnotations uses to run the base fragment: it inflates
 * `fg_transcation_analsy`, binds every `@ViewById` field and wires the `@Click` handlers. During
 * `onCreate` the fragment registers itself as listener on its own notifier. After `onViewCreated`,
 * that notifier calls `onViewChanged`, which binds the views, attaches clicks and finally calls
 * `afterViews`. `FragmentBuilder_` creates instances of this subclass, so the binding always
 * applies.
 */
package com.android.medicine.activity.home.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_OrderStatistical_
    extends FG_OrderStatistical
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`; `findViewById` searches only this
     * view.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current while `init_` runs, so the registration lands on
        // this instance's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when there is no view, before `onCreateView` or after `onDestroyView`.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class supplies no view, the annotated layout is inflated without attaching
        // it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_transcation_analsy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The reference is dropped before the base teardown, so later lookups return null instead
        // of searching a destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires `onViewChanged` only after the base setup, when `contentView_` is already set and
        // lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_OrderStatistical_ .FragmentBuilder_ builder() {
        return new FG_OrderStatistical_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id and cast to its declared type; an id missing from the
        // layout leaves the field null, and a view of another type throws a `ClassCastException`.
        back_layout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        tv_wx_zfje = ((TextView) hasViews.findViewById(R.id.tv_wx_zfje));
        tv_total_zfbs = ((TextView) hasViews.findViewById(R.id.tv_total_zfbs));
        tv_czzf_yxbs = ((TextView) hasViews.findViewById(R.id.tv_czzf_yxbs));
        tv_wx_tkbs = ((TextView) hasViews.findViewById(R.id.tv_wx_tkbs));
        tv_dmf_zfje = ((TextView) hasViews.findViewById(R.id.tv_dmf_zfje));
        tv_czzf_yxje = ((TextView) hasViews.findViewById(R.id.tv_czzf_yxje));
        tv_total_zfje = ((TextView) hasViews.findViewById(R.id.tv_total_zfje));
        tv_zfb_tkje = ((TextView) hasViews.findViewById(R.id.tv_zfb_tkje));
        tv_total_tkbs = ((TextView) hasViews.findViewById(R.id.tv_total_tkbs));
        tv_zfb_zfbs = ((TextView) hasViews.findViewById(R.id.tv_zfb_zfbs));
        tv_zfb_yxje = ((TextView) hasViews.findViewById(R.id.tv_zfb_yxje));
        ly_czzf = ((LinearLayout) hasViews.findViewById(R.id.ly_czzf));
        tab_two = ((RadioButton) hasViews.findViewById(R.id.tab_two));
        tv_dmf_zfbs = ((TextView) hasViews.findViewById(R.id.tv_dmf_zfbs));
        tv_zfb_zfje = ((TextView) hasViews.findViewById(R.id.tv_zfb_zfje));
        tv_time_start = ((TextView) hasViews.findViewById(R.id.tv_time_start));
        ly_dmf = ((LinearLayout) hasViews.findViewById(R.id.ly_dmf));
        tv_dmf_tkbs = ((TextView) hasViews.findViewById(R.id.tv_dmf_tkbs));
        tv_wx_yxbs = ((TextView) hasViews.findViewById(R.id.tv_wx_yxbs));
        tv_time_end = ((TextView) hasViews.findViewById(R.id.tv_time_end));
        tv_wx_yxje = ((TextView) hasViews.findViewById(R.id.tv_wx_yxje));
        tv_czzf_tkbs = ((TextView) hasViews.findViewById(R.id.tv_czzf_tkbs));
        tv_dmf_yxje = ((TextView) hasViews.findViewById(R.id.tv_dmf_yxje));
        chat_title = ((TextView) hasViews.findViewById(R.id.chat_title));
        tv_czzf_zfje = ((TextView) hasViews.findViewById(R.id.tv_czzf_zfje));
        tv_zfb_tkbs = ((TextView) hasViews.findViewById(R.id.tv_zfb_tkbs));
        tv_total_yxbs = ((TextView) hasViews.findViewById(R.id.tv_total_yxbs));
        tv_wx_zfbs = ((TextView) hasViews.findViewById(R.id.tv_wx_zfbs));
        tv_dmf_tkje = ((TextView) hasViews.findViewById(R.id.tv_dmf_tkje));
        tv_sx = ((TextView) hasViews.findViewById(R.id.tv_sx));
        tv_zfb_yxbs = ((TextView) hasViews.findViewById(R.id.tv_zfb_yxbs));
        tv_czzf_tkje = ((TextView) hasViews.findViewById(R.id.tv_czzf_tkje));
        tv_wx_tkje = ((TextView) hasViews.findViewById(R.id.tv_wx_tkje));
        tv_czzf_zfbs = ((TextView) hasViews.findViewById(R.id.tv_czzf_zfbs));
        tv_total_yxje = ((TextView) hasViews.findViewById(R.id.tv_total_yxje));
        tv_total_tkje = ((TextView) hasViews.findViewById(R.id.tv_total_tkje));
        tv_dmf_yxbs = ((TextView) hasViews.findViewById(R.id.tv_dmf_yxbs));
        ly_time = ((LinearLayout) hasViews.findViewById(R.id.ly_time));
        rg_title = ((RadioGroup) hasViews.findViewById(R.id.rg_title));
        tab_one = ((RadioButton) hasViews.findViewById(R.id.tab_one));
        {
            // Clicks are attached only when the view exists in the layout, so a missing view is
            // skipped instead of failing.
            View view = hasViews.findViewById(R.id.tv_time_start);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_OrderStatistical_ .this.onStartDateLayoutClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_time_end);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_OrderStatistical_ .this.onEndDateLayoutClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_sx);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_OrderStatistical_ .this.shaixuan();
                    }

                }
                );
            }
        }
        // Runs last, so `afterViews` sees every field bound and every click handler in place.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_OrderStatistical_ .FragmentBuilder_, FG_OrderStatistical>
    {


        @Override
        public FG_OrderStatistical build() {
            // `build` returns the subclass with the builder's arguments attached, so view binding
            // and clicks work on the new fragment.
            FG_OrderStatistical_ fragment_ = new FG_OrderStatistical_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
