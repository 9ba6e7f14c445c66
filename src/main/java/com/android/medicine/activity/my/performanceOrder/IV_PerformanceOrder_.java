/*
 * Inflates the performance-order item layout into this view and binds its child views to the
 * parent class's fields. The constructor registers this object with its own notifier. build() or
 * the view system then calls onFinishInflate, which inflates the layout once. The notifier then
 * calls onViewChanged, which looks up each field by id.
 */
package com.android.medicine.activity.my.performanceOrder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 跟订单绩效
 */
public final class IV_PerformanceOrder_ extends IV_PerformanceOrder
        implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate the layout at most once, even when build() has already called
     * it before the view system calls it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_PerformanceOrder_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creates an instance and triggers inflation and binding right away, so callers get a view
     * whose fields are already set.
     */
    public static IV_PerformanceOrder build(Context context) {
        IV_PerformanceOrder_ instance = new IV_PerformanceOrder_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_performance_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after the fields are bound, so any of its code can use
        // them.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, so the listener goes to this
        // notifier and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_order_time = (TextView) hasViews.findViewById(R.id.tv_order_time);
        iv_picture4 = (SketchImageView) hasViews.findViewById(R.id.iv_picture4);
        ll_beyond = (LinearLayout) hasViews.findViewById(R.id.ll_beyond);
        tv_order_price = (TextView) hasViews.findViewById(R.id.tv_order_price);
        tv_score = (TextView) hasViews.findViewById(R.id.tv_score);
        tv_order_date = (TextView) hasViews.findViewById(R.id.tv_order_date);
        tv_order_code = (TextView) hasViews.findViewById(R.id.tv_order_code);
        iv_picture2 = (SketchImageView) hasViews.findViewById(R.id.iv_picture2);
        iv_picture3 = (SketchImageView) hasViews.findViewById(R.id.iv_picture3);
        iv_picture1 = (SketchImageView) hasViews.findViewById(R.id.iv_picture1);
    }

}
