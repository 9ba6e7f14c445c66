/*
 * Subclass that does the view and resource injection for IV_CreditRanking. The constructor runs
 * init_, which registers this object for view-change callbacks and loads the title strings. build
 * then calls onFinishInflate, which inflates item_credit_ranking into the view and triggers
 * onViewChanged to look up each child view. The fields that bind needs are set only after build
 * returns.
 */
package com.android.medicine.activity.home.creditRanking;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_CreditRanking_ extends IV_CreditRanking
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views are looked up once, even if
     * the method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_CreditRanking_(Context context) {
        super(context);
        init_();
    }

    public static IV_CreditRanking build(Context context) {
        IV_CreditRanking_ instance = new IV_CreditRanking_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_credit_ranking, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swapped-in notifier makes the static register call below attach this instance to its
        // own notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        sales_member = resources_.getString(R.string.sales_member);
        sales_guru = resources_.getString(R.string.sales_guru);
        sales_specialist = resources_.getString(R.string.sales_specialist);
        sales_experts = resources_.getString(R.string.sales_experts);
        sales_backbone = resources_.getString(R.string.sales_backbone);
        sales_daren = resources_.getString(R.string.sales_daren);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null.
        tv_name = (TextView) hasViews.findViewById(R.id.tv_name);
        tv_historical_points = (TextView) hasViews.findViewById(R.id.tv_historical_points);
        tv_current_points = (TextView) hasViews.findViewById(R.id.tv_current_points);
        tv_designation = (TextView) hasViews.findViewById(R.id.tv_designation);
        view_filling = hasViews.findViewById(R.id.view_filling);
        tv_ranking = (TextView) hasViews.findViewById(R.id.tv_ranking);
        ll_credit_ranking_item = hasViews.findViewById(R.id.ll_credit_ranking_item);
    }

}
