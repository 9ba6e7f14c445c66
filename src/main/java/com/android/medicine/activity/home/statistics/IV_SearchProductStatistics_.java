/*
 * Wires IV_SearchProductStatistics to its layout. build creates the view and calls
 * onFinishInflate, which inflates item_product_statistics into the view once and then notifies the
 * listener. onViewChanged then looks up each child by id and fills the parent's @ViewById fields.
 * init_ registers this view as that listener during construction, before any inflation can happen.
 * Callers should create rows through build, because the plain constructor leaves the fields null
 * until onFinishInflate runs.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SearchProductStatistics_ extends IV_SearchProductStatistics
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice: onFinishInflate can be reached from build and again from the
     * framework, and a second inflate would attach a duplicate set of children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_SearchProductStatistics_(Context context) {
        super(context);
        init_();
    }

    public static IV_SearchProductStatistics build(Context context) {
        IV_SearchProductStatistics_ instance = new IV_SearchProductStatistics_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_product_statistics, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, so the listener attaches to
        // this view's own notifier and the previously active notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_product = ((SketchImageView) hasViews.findViewById(R.id.iv_product));
        tv_product_source = ((TextView) hasViews.findViewById(R.id.tv_product_source));
        tv_product_name = ((TextView) hasViews.findViewById(R.id.tv_product_name));
        tv_product_spec = ((TextView) hasViews.findViewById(R.id.tv_product_spec));
        tv_time = ((TextView) hasViews.findViewById(R.id.tv_time));
        tv_product_count = ((TextView) hasViews.findViewById(R.id.tv_product_count));
        tv_product_factory = ((TextView) hasViews.findViewById(R.id.tv_product_factory));
        tv_product_discount = (TextView)hasViews.findViewById(R.id.tv_product_discount);
    }
}
