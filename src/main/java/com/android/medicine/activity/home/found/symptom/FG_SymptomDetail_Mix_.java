/*
 * Binds this fragment's annotated fields and click handlers to its layout. onCreate installs a
 * private notifier while init_ registers the fragment and creates the tvs list. onCreateView
 * inflates the layout when the superclass returns none, and onViewCreated triggers onViewChanged.
 * onViewChanged looks up each view by id, refills tvs, attaches the click listeners, and finally
 * calls afterViews. The nested builder creates an instance carrying the arguments that afterViews
 * later reads.
 */
package com.android.medicine.activity.home.found.symptom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_SymptomDetail_Mix_ extends FG_SymptomDetail_Mix
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FG_SymptomDetail_Mix_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored afterwards, so the registration made in
        // init_ goes only to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView, since all lookups go
        // through contentView_.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false, leaving the container to attach the view itself.
            contentView_ = inflater.inflate(R.layout.fg_symptomdetail_mix, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Cleared before the superclass teardown runs, so any findViewById call during teardown
        // returns null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        tvs = new ArrayList<TextView>();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so binding and afterViews run each time the fragment's view is
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Emptied first so a re-created view does not keep the previous description view in the
        // list.
        tvs.clear();
        iv_share = ((ImageView) hasViews.findViewById(R.id.iv_share));
        networkErrorView = hasViews.findViewById(R.id.abnormal_network);
        ll_symptom_detail = ((LinearLayout) hasViews.findViewById(R.id.ll_symptom_detail));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        ll_pinck_expand = ((LinearLayout) hasViews.findViewById(R.id.ll_pinck_expand));
        tv_symptom_desc = ((TextView) hasViews.findViewById(R.id.tv_symptom_desc));
        tv_symptom_name = ((TextView) hasViews.findViewById(R.id.tv_symptom_name));
        iv_favorite = ((ImageView) hasViews.findViewById(R.id.iv_favorite));
        ll_root_possible_disease = ((LinearLayout) hasViews.findViewById(R.id.ll_root_possible_disease));
        ll_scroll_symptom = ((LinearLayout) hasViews.findViewById(R.id.ll_scroll_symptom));
        line_possible_disease_bottom = hasViews.findViewById(R.id.line_possible_disease_bottom);
        exceptionIsg = ((ImageView) hasViews.findViewById(R.id.imageView1));
        sv_symptom = ((ScrollView) hasViews.findViewById(R.id.sv_symptom));
        exceptionMsg = ((TextView) hasViews.findViewById(R.id.tv_abnormal_network1));
        ll_possible_disease = ((LinearLayout) hasViews.findViewById(R.id.ll_possible_disease));
        tv_ask_pharmacist = ((TextView) hasViews.findViewById(R.id.tv_ask_pharmacist));
        tv_pinck_expand = ((TextView) hasViews.findViewById(R.id.tv_pinck_expand));
        if (tv_symptom_desc!= null) {
            tvs.add(tv_symptom_desc);
        }
        if (networkErrorView!= null) {
            networkErrorView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_SymptomDetail_Mix_.this.clickNetWorkError(view);
                }

            });
        }
        if (ll_pinck_expand!= null) {
            ll_pinck_expand.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_SymptomDetail_Mix_.this.pinchOrExpandPossibleDisease(view);
                }

            });
        }
        // Called last because afterViews uses headViewRelativeLayout and the other bound fields,
        // which must already be set.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_SymptomDetail_Mix_.FragmentBuilder_, FG_SymptomDetail_Mix>
    {


        /**
         * Passes the builder's arguments on, which is where afterViews finds "spmCode" and
         * "spmName".
         */
        public FG_SymptomDetail_Mix build() {
            FG_SymptomDetail_Mix_ fragment_ = new FG_SymptomDetail_Mix_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
