/*
 * Concrete IV_SalesProductList that inflates layout_product into itself and binds its views. build
 * constructs the view and calls onFinishInflate at once; that call inflates the layout only the
 * first time, fires this instance's notifier and so runs onViewChanged, which assigns each
 * annotated field. Creating it through build rather than the bare constructor is what makes the
 * fields non-null before bind.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_SalesProductList_ extends IV_SalesProductList implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_SalesProductList_(Context context) {
        super(context);
        init_();
    }

    public static IV_SalesProductList build(Context context) {
        IV_SalesProductList_ instance = new IV_SalesProductList_(context);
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
        // Swapping in this instance's notifier makes the registration below land on it; the
        // previous notifier is restored so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_product_spec = (TextView) hasViews.findViewById(R.id.tv_product_spec);
        tv_time = (TextView) hasViews.findViewById(R.id.tv_time);
        tv_product_discount = (TextView) hasViews.findViewById(R.id.tv_product_discount);
        tv_product_factory = (TextView) hasViews.findViewById(R.id.tv_product_factory);
        tv_product_name = (TextView) hasViews.findViewById(R.id.tv_product_name);
        iv_product = (SketchImageView) hasViews.findViewById(R.id.iv_product);
        tv_product_source = (TextView) hasViews.findViewById(R.id.tv_product_source);
    }
}
