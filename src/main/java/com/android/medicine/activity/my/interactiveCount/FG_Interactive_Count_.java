/*
 * Carries out the annotation wiring declared on FG_Interactive_Count. It loads string resources in
 * onCreate, inflates the layout and binds each @ViewById field once the view exists, then attaches
 * the click and checked-change listeners. Only after that does it call afterViews, so initUI sees
 * bound fields. findViewById looks only inside this fragment's own content view. A nested builder
 * creates instances carrying fragment arguments.
 */
package com.android.medicine.activity.my.interactiveCount;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.ImageButtonWithText;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Interactive_Count_ extends FG_Interactive_Count implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while init_ runs, so the listener it registers
        // attaches to this fragment; the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which makes the bindings in
        // onViewChanged null at those times.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the layout is inflated only when none is
        // returned.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_interactive_count, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups made during or after destruction return
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the fragment attached to an activity; count and minute are filled before
        // super.onCreate runs.
        Resources resources_ = getActivity().getResources();
        count = resources_.getString(R.string.template_counts);
        minute = resources_.getString(R.string.template_minute);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and then runs
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_deadline = (TextView) hasViews.findViewById(R.id.tv_deadline);
        tv_end_date = (TextView) hasViews.findViewById(R.id.tv_end_date);
        ll_content = (LinearLayout) hasViews.findViewById(R.id.ll_content);
        ll_end_date = (LinearLayout) hasViews.findViewById(R.id.ll_end_date);
        rg_title = (RadioGroup) hasViews.findViewById(R.id.rg_title);
        layout_error = (LinearLayout) hasViews.findViewById(R.id.layout_error);
        btn_query = (ImageButtonWithText) hasViews.findViewById(R.id.btn_query);
        ll_other_date_choose = (LinearLayout) hasViews.findViewById(R.id.ll_other_date_choose);
        tv_start_date = (TextView) hasViews.findViewById(R.id.tv_start_date);
        tv_store_reply_count = (TextView) hasViews.findViewById(R.id.tv_store_reply_count);
        ll_start_date = (LinearLayout) hasViews.findViewById(R.id.ll_start_date);
        btn_other = (RadioButton) hasViews.findViewById(R.id.btn_other);
        tv_interactive_count = (TextView) hasViews.findViewById(R.id.tv_interactive_count);
        tv_store_average_response_time = (TextView) hasViews.findViewById(R.id.tv_store_average_response_time);
        btn_last_week = (RadioButton) hasViews.findViewById(R.id.btn_last_week);
        tv_consultation_count = (TextView) hasViews.findViewById(R.id.tv_consultation_count);
        sv_content = (ScrollView) hasViews.findViewById(R.id.sv_content);
        layout_offline = (LinearLayout) hasViews.findViewById(R.id.layout_offline);
        // Each listener is attached only if its view was found, so a layout missing an id is
        // skipped rather than crashing.
        if (ll_end_date != null) {
            ll_end_date.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Interactive_Count_.this.onEndDateLayoutClicked();
                }
            });
        }
        if (layout_offline != null) {
            layout_offline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Interactive_Count_.this.onOfflineLayoutClick();
                }
            });
        }
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Interactive_Count_.this.layoutErrorClick();
                }
            });
        }
        if (btn_query != null) {
            btn_query.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Interactive_Count_.this.ionQueryButtonClicked();
                }
            });
        }
        if (ll_start_date != null) {
            ll_start_date.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_Interactive_Count_.this.onStartDateLayoutClicked();
                }
            });
        }
        if (btn_other != null) {
            // This per-button listener is separate from the radio group listener set in initUI, so
            // checking the custom button triggers both the chooser visibility toggle and the group
            // handler.
            btn_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    FG_Interactive_Count_.this.onOtherButtonCheckedStatusChanged(compoundButton, isChecked);
                }
            });
        }
        // Runs last, so every field and listener is in place when initUI checks the week button
        // and the first request goes out.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_Interactive_Count> {

        @Override
        public FG_Interactive_Count build() {
            // Builds the subclass so that the wiring above runs, then passes on any arguments
            // collected by the builder.
            FG_Interactive_Count_ fragment_ = new FG_Interactive_Count_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
