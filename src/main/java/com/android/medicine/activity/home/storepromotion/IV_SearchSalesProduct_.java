/*
 * Concrete IV_SearchSalesProduct that inflates layout_product into itself and binds its seven view
 * fields. build runs the constructor, which registers this view on its own notifier, and then
 * onFinishInflate, which inflates once, notifies, and so calls onViewChanged to assign the fields;
 * bind works only after that sequence.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SearchSalesProduct_ extends IV_SearchSalesProduct implements HasViews,
        OnViewChangedListener {

    /**
     * Set on first inflation so a second onFinishInflate call, from build and then the framework,
     * does not add the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_SearchSalesProduct_(Context context) {
        super(context);
        init_();
    }

    public static IV_SearchSalesProduct build(Context context) {
        IV_SearchSalesProduct_ instance = new IV_SearchSalesProduct_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_product, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration must reach this instance's notifier, so it is swapped in around the
        // call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned by id from the freshly inflated children; an id missing from the
        // layout leaves its field null.
        tv_product_spec = (TextView) hasViews.findViewById(R.id.tv_product_spec);
        tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        tv_product_source = (TextView) hasViews.findViewById(R.id.tv_product_source);
        iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
        tv_product_discount = (TextView) hasViews.findViewById(R.id.tv_product_discount);
        tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
        tv_product_factory = (TextView) hasViews.findViewById(R.id.tv_product_factory);
    }
}
