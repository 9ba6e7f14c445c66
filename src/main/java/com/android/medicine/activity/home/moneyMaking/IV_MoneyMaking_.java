/*
 * Subclass of IV_MoneyMaking that inflates the row layout and fills its view fields, and is the
 * only way the adapter creates rows. The constructor registers the instance for view-change
 * callbacks, build then calls onFinishInflate to inflate the layout, and the notification that
 * follows runs onViewChanged, which looks up each view by id.
 */
package com.android.medicine.activity.home.moneyMaking;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MoneyMaking_ extends com.android.medicine.activity.home.moneyMaking.IV_MoneyMaking implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_MoneyMaking_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calling onFinishInflate here is required: without it no layout is inflated and bind would
     * meet null view fields.
     */
    public static IV_MoneyMaking build(Context context) {
        IV_MoneyMaking_ instance = new IV_MoneyMaking_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_money_making, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared notifier is swapped out only long enough to register this instance, then
        // restored for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned from the inflated layout by id, which is what bind relies on.
        tv_tag_zd = (TextView) hasViews.findViewById(R.id.tv_tag_zd);
        tv_title = (TextView) hasViews.findViewById(R.id.tv_title);
        tv_date = (TextView) hasViews.findViewById(R.id.tv_date);
        tv_reward_points = (TextView) hasViews.findViewById(R.id.tv_reward_points);
        tv_tag2 = (TextView) hasViews.findViewById(R.id.tv_tag2);
        iv_money_making = (SketchImageView) hasViews.findViewById(R.id.iv_money_making);
        tv_tag1 = (TextView) hasViews.findViewById(R.id.tv_tag1);
    }
}
