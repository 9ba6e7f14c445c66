/*
 * Generated subclass that builds an IV_ProductStatisticsCoupon row in code. The constructor
 * registers the row on its own notifier, and build then calls onFinishInflate by hand. The first
 * call inflates item_product_statistics_coupon into the row and fires the notifier, so
 * onViewChanged assigns the ten view fields the parent's bind depends on.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ProductStatisticsCoupon_ extends IV_ProductStatisticsCoupon implements HasViews, OnViewChangedListener {
    /**
     * Stays true after the first inflate, so later calls to onFinishInflate, such as one from the
     * framework, do not add the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IV_ProductStatisticsCoupon build(Context context) {
        IV_ProductStatisticsCoupon_ instance = new IV_ProductStatisticsCoupon_(context);
        // A row made in code gets no framework onFinishInflate call, so build calls it; without
        // that the fields would stay null and bind would fail on the first access.
        instance.onFinishInflate();
        return instance;
    }

    public IV_ProductStatisticsCoupon_(Context context) {
        super(context);
        init_();
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Inflated straight into this row, so the layout's views become its children and the
            // lookups in onViewChanged find them.
            inflate(getContext(), R.layout.item_product_statistics_coupon, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in the row's notifier only around registration ties the listener to it alone;
        // the previous notifier goes back in place so other builds in progress are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each assignment takes the result of findViewById as is, null if the id is absent; bind
        // uses them with no null checks, so every id here must exist in
        // item_product_statistics_coupon.
        this.ll_has_over_date = (LinearLayout) hasViews.findViewById(R.id.ll_has_over_date);
        this.tv_product_factory = (TextView) hasViews.findViewById(R.id.tv_product_factory);
        this.tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
        this.tv_product_source = (TextView) hasViews.findViewById(R.id.tv_product_source);
        this.tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        this.tv_count = (TextView) hasViews.findViewById(R.id.tv_count);
        // ll_product is the view that bind gives its click listener, which opens the detail page.
        this.ll_product = (LinearLayout) hasViews.findViewById(R.id.ll_product);
        this.tv_product_spec = (TextView) hasViews.findViewById(R.id.tv_product_spec);
        this.tv_product_discount = (TextView) hasViews.findViewById(R.id.tv_product_discount);
        this.iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
    }
}
