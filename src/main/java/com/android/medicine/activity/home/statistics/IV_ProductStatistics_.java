/*
 * Generated subclass that builds an IV_ProductStatistics row in code. build constructs it, and the
 * constructor registers the row as a listener on its own notifier. build then calls
 * onFinishInflate, whose first call inflates item_product_statistics and fires that notifier.
 * onViewChanged then assigns the nine view fields that the parent's bind fills or hides.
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

public final class IV_ProductStatistics_ extends IV_ProductStatistics implements HasViews, OnViewChangedListener {
    /**
     * Set on the first inflate so the layout is added once, even when onFinishInflate runs again
     * from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IV_ProductStatistics build(Context context) {
        IV_ProductStatistics_ instance = new IV_ProductStatistics_(context);
        // Built in code, the row never gets the framework's onFinishInflate, so build calls it
        // here to create the children before the caller binds data.
        instance.onFinishInflate();
        return instance;
    }

    public IV_ProductStatistics_(Context context) {
        super(context);
        init_();
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // This row is the parent of the inflated layout, which lets the lookups in
            // onViewChanged find its views.
            inflate(getContext(), R.layout.item_product_statistics, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This row's notifier is current only during registration, and the earlier notifier is
        // restored right after, so listeners registered by an enclosing build stay on theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // Fields take whatever the lookup returns, null for an id missing from the layout; the
        // parent's bind calls methods on all of them except tv_product_discount, so those ids must
        // exist.
        this.tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
        this.tv_product_factory = (TextView) hasViews.findViewById(R.id.tv_product_factory);
        this.tv_product_count = (TextView) hasViews.findViewById(R.id.tv_product_count);
        this.iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
        this.tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        this.tv_product_spec = (TextView) hasViews.findViewById(R.id.tv_product_spec);
        this.tv_product_source = (TextView) hasViews.findViewById(R.id.tv_product_source);
        this.tv_product_discount = (TextView) hasViews.findViewById(R.id.tv_product_discount);
        // ll_time, tv_time and tv_product_source are looked up even though this row only hides
        // them; the parent's bind needs them non-null to call setVisibility.
        this.ll_time = (LinearLayout) hasViews.findViewById(R.id.ll_time);
    }
}
