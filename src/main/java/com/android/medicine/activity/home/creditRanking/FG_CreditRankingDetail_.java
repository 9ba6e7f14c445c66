/*
 * Fragment subclass that does the wiring the annotations on FG_CreditRankingDetail describe.
 * onCreate installs this instance's notifier while init_ registers the fragment as a listener and
 * loads the title strings. onCreateView keeps the inflated layout, and onViewCreated fires the
 * notifier. That calls onViewChanged, which assigns every view field and then runs afterViews.
 * FragmentBuilder_ creates instances carrying the argument bundle.
 */
package com.android.medicine.activity.home.creditRanking;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MagnificentChart;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CreditRankingDetail_
    extends FG_CreditRankingDetail
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration inside init_ go to it. The
        // previous notifier is restored afterwards so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the string fields are already set when the base
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups only succeed
        // while the layout exists.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated here only when the base class returned no view; attachToRoot
            // is false because the fragment manager adds it to the container.
            contentView_ = inflater.inflate(R.layout.fg_credit_ranking_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The reference is dropped so findViewById stops returning views from a destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses getActivity, so this needs the fragment to be attached, which holds during
        // onCreate.
        Resources resources_ = this.getActivity().getResources();
        sales_experts = resources_.getString(R.string.sales_experts);
        sales_member = resources_.getString(R.string.sales_member);
        sales_daren = resources_.getString(R.string.sales_daren);
        sales_specialist = resources_.getString(R.string.sales_specialist);
        sales_guru = resources_.getString(R.string.sales_guru);
        sales_backbone = resources_.getString(R.string.sales_backbone);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here triggers onViewChanged, so the fields are bound only after contentView_
        // is set and findViewById works.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_train = ((LinearLayout) hasViews.findViewById(R.id.ll_train));
        magnificentChart = ((MagnificentChart) hasViews.findViewById(R.id.magnificentChart));
        tv_clerk_name = ((TextView) hasViews.findViewById(R.id.tv_clerk_name));
        tv_train_score = ((TextView) hasViews.findViewById(R.id.tv_train_score));
        ll_market = ((LinearLayout) hasViews.findViewById(R.id.ll_market));
        tv_rank = ((TextView) hasViews.findViewById(R.id.tv_rank));
        tv_current_score = ((TextView) hasViews.findViewById(R.id.tv_current_score));
        ll_inner_ring = ((LinearLayout) hasViews.findViewById(R.id.ll_inner_ring));
        iv_user_icon = ((SketchImageView) hasViews.findViewById(R.id.iv_user_icon));
        tv_total = ((TextView) hasViews.findViewById(R.id.tv_total));
        tv_accumulated_points = ((TextView) hasViews.findViewById(R.id.tv_accumulated_points));
        sale_title = ((TextView) hasViews.findViewById(R.id.sale_title));
        headViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_daily_score = ((TextView) hasViews.findViewById(R.id.tv_daily_score));
        ll_other = ((LinearLayout) hasViews.findViewById(R.id.ll_other));
        tv_other_score = ((TextView) hasViews.findViewById(R.id.tv_other_score));
        tv_market_score = ((TextView) hasViews.findViewById(R.id.tv_market_score));
        ll_daily = ((LinearLayout) hasViews.findViewById(R.id.ll_daily));
        tv_total_title = ((TextView) hasViews.findViewById(R.id.tv_total_title));
        // afterViews runs last because it uses headViewRelativeLayout, which is assigned just
        // above.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_CreditRankingDetail>
    {

        @Override
        public FG_CreditRankingDetail build() {
            FG_CreditRankingDetail_ fragment_ = new FG_CreditRankingDetail_();
            // The args bundle set on the builder becomes the fragment's arguments, which onCreate
            // reads for empId and empNmae.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
