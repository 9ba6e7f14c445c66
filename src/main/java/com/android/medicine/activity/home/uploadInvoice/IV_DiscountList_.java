/*
 * Subclass of the discount row that inflates item_discount_list into itself and assigns the view
 * fields by id. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates once and fires the notifier, and that runs onViewChanged. A bare
 * constructor leaves the fields null until onFinishInflate runs, so rows should come from build.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_DiscountList_ extends IV_DiscountList
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation happen once. A repeated onFinishInflate call skips straight to the
     * superclass and does not add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_DiscountList_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the base type with the layout inflated and the fields set, ready for bind.
     */
    public static IV_DiscountList build(Context context) {
        IV_DiscountList_ instance = new IV_DiscountList_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_discount_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration attaches to the static current notifier, so this instance's notifier is
        // installed just for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from some ids: tv_duration comes from tv_time, tv_source from
        // tv_product_source, tv_product_tag from tv_product_discount and tv_manufacturers from
        // tv_product_factory.
        tv_duration = (TextView) hasViews.findViewById(R.id.tv_time);
        tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
        tv_product_spec = (TextView) hasViews.findViewById(R.id.tv_product_spec);
        tv_source = (TextView) hasViews.findViewById(R.id.tv_product_source);
        tv_product_tag = (TextView) hasViews.findViewById(R.id.tv_product_discount);
        iv_product = (SketchImageView) hasViews
                .findViewById(R.id.iv_product);
        tv_prompt = (TextView) hasViews
                .findViewById(R.id.tv_prompt);
        tv_manufacturers = (TextView) hasViews
                .findViewById(R.id.tv_product_factory);
        ll_prompt = (LinearLayout) hasViews.findViewById(R.id.ll_prompt);
    }
}
